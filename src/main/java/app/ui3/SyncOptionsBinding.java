/*
 * Binds a ConstraintLayout root with an image and three sync buttons, passing the buttons to
 * SyncOptionsBase. There are no variables, so dirtyFlags is only set to 1 after construction and
 * cleared by e().
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SyncOptionsBinding extends SyncOptionsBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public SyncOptionsBinding(View view) {
        // 5 is one past the highest mapped index, which is 4.
        this(view, n3.y_2.j(view, 5, viewIdMap));
    }

    private SyncOptionsBinding(View view, Object[] objects) {
        // Indices 2, 3 and 4 map to btnSyncFavorites, btnSyncSearch and btnSyncVod, matching
        // favoritesButton, searchButton and vodButton.
        super(view, (Button) objects[2], (Button) objects[3], (Button) objects[4]);
        // the cast only checks the view type; the image itself is not kept
        ImageView image = (ImageView) objects[1];
        ((ConstraintLayout) objects[0]).setTag(null);
        p(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports any variable id as set while storing nothing.
        return variableSet;
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
            viewIdMap.put(com.stick.plugin.R.id.imageView2, 1);
        viewIdMap.put(com.stick.plugin.R.id.btnSyncFavorites, 2);
        viewIdMap.put(com.stick.plugin.R.id.btnSyncSearch, 3);
        viewIdMap.put(com.stick.plugin.R.id.btnSyncVod, 4);
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Always false; no field change marks this binding dirty.
        return false;
    }
}
