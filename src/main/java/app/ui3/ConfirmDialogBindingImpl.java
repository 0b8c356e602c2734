/*
 * Binds the confirm dialog by fetching its views into a 5-slot array and passing three of them to
 * the base. It has no observables, so k always returns false and e() only clears the flags.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.stick.plugin.R;
import n3.y_2;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBinding  {

    public long mDirtyFlags = -1L;

    /**
     * Maps view ids to array slots: the image to 1, the message to 2, cancel to 3 and OK to 4.
     * Slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOk, 4);
    }

    public ConfirmDialogBindingImpl(View root) {
        this(root, y_2.j(root, 5, sViewsWithIds));
    }

    private ConfirmDialogBindingImpl(View root, Object[] bindings) {
        // The order of the base constructor's arguments matters: slot 3 becomes cancelButton, slot
        // 4 okButton and slot 2 messageView.
        super(root
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[2]);
        ImageView imageView3 = (ImageView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);

        p(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 7 is reported as handled after its value is cast to Boolean, which throws for other
        // types. Every other id returns false.
        boolean variableSet = true;
        if (7 == variableId) {
            Boolean data = (Boolean) object;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void e() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
