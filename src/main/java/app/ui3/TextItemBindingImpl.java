package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextItemBindingImpl extends TextItemBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The name view at slot 1 becomes title, and slot 0 is the root layout.
        VIEW_IDS.put(com.stick.plugin.R.id.name, 1);
    }

    public TextItemBindingImpl(View root) {
        // Size 2 covers the root and the name view.
        this(root, n3.y_2.j(root, 2, VIEW_IDS));
    }
    private TextItemBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        p(root);
        synchronized(this) {
                // 0x1 is the only flag used. e() clears it without writing title, so this class
                // never sets its text.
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
