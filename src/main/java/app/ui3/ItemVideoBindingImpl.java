/*
 * Concrete video-item binding that receives its four views ready-made from the caller instead of
 * reading them from a slot array, and keeps a dirty-flag word with no variables or observed fields
 * behind it.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemVideoBindingImpl extends ItemVideoBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.stick.plugin.R.id.icon, 1);
        VIEW_IDS.put(com.stick.plugin.R.id.name, 2);
        VIEW_IDS.put(com.stick.plugin.R.id.genre, 3);
    }

    /**
     * Unlike the other bindings here, no constructor step sets mDirtyFlags, and the field has no
     * initializer, so it starts at 0 and g() returns false until other code writes the public
     * field.
     */
    public ItemVideoBindingImpl(View root, TextView genreText, ImageView iconView, TextView nameText, LinearLayout rootLayout) {
        super(root, genreText, iconView, nameText, rootLayout);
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
    public long mDirtyFlags;
}
