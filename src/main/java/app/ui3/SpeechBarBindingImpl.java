/*
 * Binds the speech bar's views to its seven variables. q dispatches by variable id to setters that
 * store the value, set one dirty bit and call d and m, while k sets the listener or model bit when
 * those observed values change. e() swaps the flags to 0 under the lock and redraws only what the
 * bits name: four labels each get their text and a missing flag for BindingAdapters.setGone, and
 * the EditText gets the model text and the search-input binding.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import databinding.BindingAdapters;


public final class SpeechBarBindingImpl extends SpeechBarBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Only btnSpeech is paired here, with slot 6, which the constructor casts to the
        // FloatingActionButton.
        VIEW_IDS.put(com.stick.plugin.R.id.btnSpeech, 6);
    }
    /**
     * Created by the field initializers, which run before the constructor body, so it exists
     * before any e() pass uses it.
     */
    public final SpeechInputListener speechInputListener = new SpeechInputListener(this);
    public final TextView tertiaryTextView;

    public SpeechBarBindingImpl(View root) {
        this(root, n3.y_2.j(root, 7, VIEW_IDS));
    }
    private SpeechBarBindingImpl(View root, Object[] bindings) {
        // Slots 3, 4 and 5 become buttonFirst, buttonSecond and buttonThird, slot 1 the EditText,
        // slot 2 tertiaryTextView, and slot 0 the root LinearLayout.
        super(root
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.EditText) bindings[1]
            );
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tertiaryTextView = (TextView) bindings[2];
        this.tertiaryTextView.setTag(null);
        this.speechInput.setTag(null);
        p(root);
        synchronized(this) {
                // 0x80 is the all-bindings bit and every mask in e() includes it. The first pass
                // therefore writes every view and installs the text watcher, which no later pass
                // does unless 0x80 is set again.
                mDirtyFlags = 0x80L;
        }
        m();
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
        // Local id 0 is the listener and 1 is the model, as given to s in setListener and
        // setModel. Each sets its bit only for fieldId 0; other ids return false.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean listener = (ObservableBoolean) object;
                return onChangeListener(fieldId);
            case 1 :
                ObservableField model = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeListener(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final boolean q(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids map as 18 listener, 20 primaryText, 23 model, 4 enabled, 21 secondaryText, 22
        // tertiaryText and 19 placeholder, and each setter calls d with the same id. Unknown ids
        // return false, and wrong types throw ClassCastException.
        if (18 == variableId) {
            setListener((ObservableBoolean) variable);
        }
        else if (20 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (23 == variableId) {
            setModel((ObservableField) variable);
        }
        else if (4 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (21 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (22 == variableId) {
            setTertiaryText((String) variable);
        }
        else if (19 == variableId) {
            setPlaceholder((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setListener(ObservableBoolean Listener) {
        s(0, Listener);
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(18);
        m();
    }
    @Override
    public final void setPrimaryText(String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(20);
        m();
    }
    @Override
    public final void setModel(ObservableField Model) {
        s(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(23);
        m();
    }
    @Override
    public final void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(4);
        m();
    }
    @Override
    public final void setSecondaryText(String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(21);
        m();
    }
    @Override
    public final void setTertiaryText(String TertiaryText) {
        this.mTertiaryText = TertiaryText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(22);
        m();
    }
    @Override
    public final void setPlaceholder(String Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        d(19);
        m();
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping to 0 inside the lock means that a setter which sets its bit during this
            // pass leaves that bit for the next pass.
            mDirtyFlags = 0;
        }
        ObservableBoolean listener = this.listener;
        java.lang.String primaryText = mPrimaryText;
        ObservableField model = mModel;
        Boolean enabled = mEnabled;
        java.lang.String secondaryText = mSecondaryText;
        java.lang.String tertiaryText = mTertiaryText;
        java.lang.String placeholder = mPlaceholder;
        java.lang.String modelText = null;
        boolean enabledValue = false;
        boolean primaryTextNull = false;
        boolean secondaryTextNull = false;
        boolean tertiaryTextNull = false;
        boolean placeholderNull = false;

        // 0x8b is listener, model, enabled and all. The model text is read only for model or all,
        // and a null model leaves modelText null, which is then passed to setText on the EditText.
        if ((dirtyFlags & 0x8bL) != 0) {
            if ((dirtyFlags & 0x82L) != 0 && model != null) {
                modelText = (java.lang.String) model.get();
            }
            enabledValue = n3.y_2.n(enabled);
        }
        // Each label's mask is its own bit plus 0x80. The null test is recorded as a pair of local
        // bits that are never written back to mDirtyFlags; for example, a null primaryText sets
        // 0x8000, and otherwise 0x4000 is set.
        long primaryTextDirty = dirtyFlags & 0x84L;
        if (primaryTextDirty != 0) {
            primaryTextNull = primaryText == null;
            if (primaryTextNull) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        long secondaryTextDirty = dirtyFlags & 0x90L;
        if (secondaryTextDirty != 0) {
            secondaryTextNull = secondaryText == null;
            if (secondaryTextNull) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        long tertiaryTextDirty = dirtyFlags & 0xa0L;
        if (tertiaryTextDirty != 0) {
            tertiaryTextNull = tertiaryText == null;
            if (tertiaryTextNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        long placeholderDirty = dirtyFlags & 0xc0L;
        if (placeholderDirty != 0) {
            placeholderNull = placeholder == null;
            if (placeholderNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // isEmpty is called only when the not-null bit is on, so a null string never reaches it.
        boolean primaryTextEmpty = (dirtyFlags & 0x4000L) != 0 && primaryText != null ? primaryText.isEmpty() : false;
        boolean secondaryTextEmpty = (dirtyFlags & 0x1000L) != 0 && secondaryText != null ? secondaryText.isEmpty() : false;
        boolean placeholderEmpty = (dirtyFlags & 0x400L) != 0 && placeholder != null ? placeholder.isEmpty() : false;
        boolean tertiaryTextEmpty = (dirtyFlags & 0x100L) != 0 && tertiaryText != null ? tertiaryText.isEmpty() : false;
        boolean tertiaryTextMissing = tertiaryTextDirty != 0 ? (tertiaryTextNull ? true : tertiaryTextEmpty) : false;
        boolean placeholderMissing = placeholderDirty != 0 ? (placeholderNull ? true : placeholderEmpty) : false;
        boolean secondaryTextMissing = secondaryTextDirty != 0 ? (secondaryTextNull ? true : secondaryTextEmpty) : false;
        // A label counts as missing when it is dirty and either null or empty. primaryText "" sets
        // 0x4000 and isEmpty is true, so missing is true; "Go" gives false; a clean label gives
        // false but is not written below.
        boolean primaryTextMissing = primaryTextDirty != 0 ? (primaryTextNull ? true : primaryTextEmpty) : false;

        // The pairs are placeholder to buttonFirst, primaryText to buttonSecond, secondaryText to
        // buttonThird and tertiaryText to tertiaryTextView. Each view gets its missing flag
        // through BindingAdapters.setGone before it gets its text.
        if (placeholderDirty != 0) {
            BindingAdapters.setGone(this.buttonFirst, placeholderMissing);
            TextViewBindingAdapter.setText(this.buttonFirst, placeholder);
        }
        if (primaryTextDirty != 0) {
            BindingAdapters.setGone(this.buttonSecond, primaryTextMissing);
            TextViewBindingAdapter.setText(this.buttonSecond, primaryText);
        }
        if (secondaryTextDirty != 0) {
            BindingAdapters.setGone(this.buttonThird, secondaryTextMissing);
            TextViewBindingAdapter.setText(this.buttonThird, secondaryText);
        }
        if (tertiaryTextDirty != 0) {
            BindingAdapters.setGone(this.tertiaryTextView, tertiaryTextMissing);
            TextViewBindingAdapter.setText(this.tertiaryTextView, tertiaryText);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.speechInput, modelText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The before, on and after callbacks are null, and speechInputListener is passed as
            // the last argument, which is the attribute-changed listener in androidx data binding.
            TextViewBindingAdapter.setTextWatcher(this.speechInput, null, null, null, this.speechInputListener);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            // Runs on a change to model, listener or enabled. The two false arguments are fixed,
            // and enabledValue comes from n3.y_2.n applied to enabled.
            BindingAdapters.bindSearchInput(this.speechInput, model, listener, false, enabledValue, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: listener
        0x2L: model
        0x4L: primaryText
        0x8L: enabled
        0x10L: secondaryText
        0x20L: tertiaryText
        0x40L: placeholder
        0x80L: all bindings
        0x100L / 0x200L: tertiaryText set / null
        0x400L / 0x800L: placeholder set / null
        0x1000L / 0x2000L: secondaryText set / null
        0x4000L / 0x8000L: primaryText set / null
    */
}
