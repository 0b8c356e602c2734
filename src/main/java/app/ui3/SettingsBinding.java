/*
 * Binds a layout of five buttons and an image on a ConstraintLayout root, handing the buttons to
 * SettingsBase and keeping no variables. dirtyFlags is 1 after construction, and e() only clears
 * it.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding extends SettingsBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public SettingsBinding(View view) {
        // 7 is one past the highest index in viewIdMap, which is 6.
        this(view, n3.y_2.j(view, 7, viewIdMap));
    }

    private SettingsBinding(View view, Object[] objects) {
        // Per viewIdMap, the buttons are passed as btnAppSettings (5), btnParams (2), btnServer
        // (3), btnSettings (6) and btnSpeedTest (4). Reordering these indices would hand
        // SettingsBase the wrong buttons.
        super(view, (Button) objects[5], (Button) objects[2], (Button) objects[3], (Button) objects[6], (Button) objects[4]);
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
        viewIdMap.put(com.stick.plugin.R.id.btnParams, 2);
        viewIdMap.put(com.stick.plugin.R.id.btnServer, 3);
        viewIdMap.put(com.stick.plugin.R.id.btnSpeedTest, 4);
        viewIdMap.put(com.stick.plugin.R.id.btnAppSettings, 5);
        viewIdMap.put(com.stick.plugin.R.id.btnSettings, 6);
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id is reported as set, yet nothing is stored.
        return variableSet;
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Always false, so no observed change sets dirtyFlags.
        return false;
    }
}
