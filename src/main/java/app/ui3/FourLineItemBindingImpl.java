/*
 * Fetches a four-line item's views into a 7-slot array and passes the four text lines and logo to
 * the base. With no observables or variables, k returns false and e() only clears the flags.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stick.plugin.R;
import n3.y_2;

public final class FourLineItemBindingImpl extends FourLineItemBinding {
    public long mDirtyFlags = -1L;

    /**
     * Slot 1 is an extra image, slot 2 the logo, and slots 3 to 6 line1 to line4. The root
     * ConstraintLayout is in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.line3, 5);
        sViewsWithIds.put(R.id.line4, 6);
    }

    public FourLineItemBindingImpl(View root) {
        this(root, y_2.j(root, 7, sViewsWithIds));
    }

    private FourLineItemBindingImpl(View root, Object[] bindings) {
        // Slots 3 to 6 go to line1View to line4View in order, and slot 2 goes to logoView.
        super(root
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]);
        ImageView imageView2 = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);

        p(root);
        synchronized (this) {
            // A single pending bit, which the first e() run clears.
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean q(int variableId, Object object) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public final void e() {
        // Nothing is bound, so the pass only resets the pending bit; g() then returns false.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
