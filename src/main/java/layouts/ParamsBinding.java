/*
 * Hands dialog_params' three buttons to the ThreeButtonBinding base and has no bound data of its
 * own. VIEW_IDS gives each button id its slot in the bindings array; e only clears the dirty flag,
 * which is all g reads, and k reports no field change.
 */
package layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.ThreeButtonBinding;

/**
 * Binds dialog_params: power off, tariff and sleep timer buttons, found by id. No variables; the
 * caller labels the buttons and sets their listeners.
 */
public final class ParamsBinding extends ThreeButtonBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(com.stick.plugin.R.id.btnPowerOff, 1);
        VIEW_IDS.put(com.stick.plugin.R.id.btnTariff, 2);
        VIEW_IDS.put(com.stick.plugin.R.id.btnTimer, 3);
    }

    public long mDirtyFlags = -1L;

    public ParamsBinding(View root) {
        // Four slots: the root at 0 and the buttons at 1 to 3 as VIEW_IDS numbers them.
        this(root, n3.y_2.j(root, 4, VIEW_IDS));
    }

    private ParamsBinding(View root, Object[] bindings) {
        super(root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        synchronized (this) {
            // Set last, so g stays true until the first e.
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        return true;
    }
}
