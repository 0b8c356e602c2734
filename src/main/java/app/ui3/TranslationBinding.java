/*
 * Binds a ConstraintLayout root holding an image, a text view and two buttons, passing the buttons
 * to TranslationBase. With no variables, dirtyFlags is 1 after construction, and e() just clears
 * it.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TranslationBinding extends TranslationBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public TranslationBinding(View view) {
        // 5 is one past the highest mapped index, which is 4.
        this(view, n3.y_2.j(view, 5, viewIdMap));
    }

    private TranslationBinding(View view, Object[] objects) {
        // Index 3 is btnDefault and becomes defaultButton; index 4 is btnOriginal and becomes
        // originalButton. Swapping them would swap which button getTranslationButton returns.
        super(view, (Button) objects[3], (Button) objects[4]);
        // the casts only check the view types; these views are not kept
        ImageView image = (ImageView) objects[1];
        TextView translation = (TextView) objects[2];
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
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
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
            viewIdMap.put(com.stick.plugin.R.id.imageView3, 1);
        viewIdMap.put(com.stick.plugin.R.id.translation, 2);
        viewIdMap.put(com.stick.plugin.R.id.btnDefault, 3);
        viewIdMap.put(com.stick.plugin.R.id.btnOriginal, 4);
    }


    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Always false; no field change marks this binding dirty.
        return false;
    }
}
