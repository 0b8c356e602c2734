/*
 * Builds the internal-settings dialog binding from an inflated root. The public constructor gets
 * an Object array from n3.y_2.j keyed by VIEW_IDS, and the private constructor casts its slots
 * into the nine Button fields of DialogInternalSettingsBinding. The layout has no bindable
 * variables or observed fields, so the overrides keep only a dirty-flag word: the constructor sets
 * it to 0x1, e() clears it, and g() reports whether it is nonzero.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogInternalSettingsBindingImpl extends DialogInternalSettingsBinding {

    /**
     * Pairs each view id with a slot number. The slots line up with the base class getters:
     * btnAutostart is paired with 3, slot 3 becomes buttonFive, and getBtnAutostart returns
     * buttonFive.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.stick.plugin.R.id.imageView2, 1);
        VIEW_IDS.put(com.stick.plugin.R.id.padding, 2);
        VIEW_IDS.put(com.stick.plugin.R.id.btnAutostart, 3);
        VIEW_IDS.put(com.stick.plugin.R.id.btnR18, 4);
        VIEW_IDS.put(com.stick.plugin.R.id.btnFavorites, 5);
        VIEW_IDS.put(com.stick.plugin.R.id.btnContinueDialog, 6);
        VIEW_IDS.put(com.stick.plugin.R.id.btn3rdPartyApps, 7);
        VIEW_IDS.put(com.stick.plugin.R.id.btnCategories, 8);
        VIEW_IDS.put(com.stick.plugin.R.id.btnSyncSetup, 9);
        VIEW_IDS.put(com.stick.plugin.R.id.btnLogout, 10);
        VIEW_IDS.put(com.stick.plugin.R.id.btnResetLogin, 11);
    }

    public DialogInternalSettingsBindingImpl(View root) {
        // 12 is one past the highest slot number in VIEW_IDS, which is 11, and the constructor
        // reads slot 0 as the root ConstraintLayout.
        this(root, n3.y_2.j(root, 12, VIEW_IDS));
    }
    private DialogInternalSettingsBindingImpl(View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order, and each cast throws
        // ClassCastException if its slot holds anything other than a Button.
        super(root
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            );
        ImageView imageView = (ImageView) bindings[1];
        Space padding = (Space) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean q(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
