/*
 * Sets the text of the two buttons from continueFlag. setContinueFlag stores the flag and marks
 * bit 1 in mDirtyFlags under the lock; the constructor's first pass marks bit 2. e() then reads
 * both bits together as mask 3 and writes the button texts.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.stick.plugin.R;
import n3.y_2;

public final class ContinueButtonsBindingImpl extends ContinueButtonsBinding {

    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image has an entry (slot 3). The buttons sit in slots 1 and 2, and the root
        // ConstraintLayout in slot 0.
        sViewsWithIds.put(R.id.imageView3, 3);
    }

    public ContinueButtonsBindingImpl(View root) {
        this(root, y_2.j(root, 4, sViewsWithIds));
    }

    private ContinueButtonsBindingImpl(View root, Object[] bindings) {
        super(root,
            (Button) bindings[1],
            (Button) bindings[2]);
        ImageView imageView3 = (ImageView) bindings[3];
        continueButton.setTag(null);
        fromBeginningButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        p(root);
        synchronized (this) {
            // Bit 2 is the first-pass bit, so mask 3 matches and the first e() run writes the
            // button texts.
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
        boolean variableSet = true;
        // Id 7 is routed to setContinueFlag, so a non-Boolean value throws ClassCastException;
        // other ids return false.
        if (7 == variableId) {
            setContinueFlag((Boolean) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setContinueFlag(Boolean continueFlag) {
        // The flag is stored before bit 1 is set, so e() reads the new value.
        this.continueFlag = continueFlag;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        super.d(7);
        super.m();
    }

    @Override
    public final void e() {
        String text1;
        String text2;
        {
            long dirtyFlags;
            boolean viewed;
            synchronized(this) {
                // The flags are taken and cleared together so that a change flagged during the
                // update is kept for a later pass.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            Boolean continueFlag = this.continueFlag;
            // Mask 3 means either a new continueFlag (1) or the first pass (2); otherwise both
            // texts stay null and nothing is written.
            if ((dirtyFlags & 3) != 0) {
                viewed = n(continueFlag);
                dirtyFlags |= viewed ?0x20 :0x10;
                // The result of n(continueFlag) picks the resources. Example: true selects
                // continue_en and fromBeginning_en, and false selects continue_ru and
                // fromBeginning.
                text1 = this.continueButton.getResources().getString(viewed ? R.string.continue_en :R.string.continue_ru);
                text2 = this.fromBeginningButton.getResources().getString(viewed? R.string.fromBeginning_en: R.string.fromBeginning);
            }
            else {
                text1 = null;
                text2 = null;
            }
            if ((dirtyFlags & 3) != 0) {
                TextViewBindingAdapter.setText(this.continueButton, text1);
                TextViewBindingAdapter.setText(this.fromBeginningButton, text2);
            }
        }
    }
}
