/*
 * Binds one Button to a text string and three observables. q and the setters store each value and
 * set its dirty bit, and k sets the matching bit when an observed value changes. e() takes and
 * clears the bits under the lock, then writes only the affected parts of the button: the text
 * becomes the label, the model decides activated, and the listener together with selectedModel
 * decides selected.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.vod.MovieViewModel;

public final class SingleButtonBindingImpl extends n3.y_2 {

    public String mText;
    public ObservableBoolean mListener;
    public ObservableField mModel;
    public ObservableField mSelectedModel;
    public final Button rootButton;

    public SingleButtonBindingImpl(View root) {
        this(root, n3.y_2.j(root, 1, null));
    }
    private SingleButtonBindingImpl(View root, Object[] bindings) {
        super(null, root, 3);
        this.rootButton = (Button) bindings[0];
        this.rootButton.setTag(null);
        p(root);
        synchronized(this) {
                // 0x20 is the all-bindings bit, so the first e() pass writes the text, activated
                // and selected together.
                mDirtyFlags = 0x20L;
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
        // Local field ids 0, 1 and 2 match the s calls in setModel, setListener and
        // setSelectedModel. Only fieldId 0 sets a bit; any other fieldId returns false and leaves
        // the flags untouched.
        switch (localFieldId) {
            case 0 :
                ObservableField model = (ObservableField) object;
                return onChangeModel(fieldId);
            case 1 :
                ObservableBoolean listener = (ObservableBoolean) object;
                return onChangeListener(fieldId);
            case 2 :
                ObservableField selectedModel = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    public final boolean onChangeListener(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final boolean q(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 9, 2, 16 and 15 store text, model, listener and selectedModel. A value of
        // the wrong type throws ClassCastException, and an id not listed makes q return false.
        if (9 == variableId) {
            this.mText = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            d(9);
            m();
        }
        else if (2 == variableId) {
            setModel((ObservableField) variable);
        }
        else if (16 == variableId) {
            setListener((ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            MovieViewModel vm = (MovieViewModel) variable;
        }
        else if (15 == variableId) {
            setSelectedModel((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter passes the value to s under its local field id, stores it, and sets its bit
     * under the lock. It then calls d with the id that q uses for it, and then m.
     */
    public final void setModel(ObservableField Model) {
        s(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(2);
        m();
    }
    public final void setListener(ObservableBoolean Listener) {
        s(1, Listener);
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(16);
        m();
    }
    public final void setSelectedModel(ObservableField SelectedModel) {
        s(2, SelectedModel);
        this.mSelectedModel = SelectedModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(15);
        m();
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        ObservableField model = mModel;
        ObservableBoolean listener = mListener;
        ObservableField selectedModel = mSelectedModel;
        boolean selectedModelMatches = true;
        boolean selected = false;
        boolean listenerValue = false;
        // activated when the model value is the same string as text
        boolean activated = (dirtyFlags & 0x29L) != 0 && (model != null ? (java.lang.String) model.get() : null) == text;
        // 0x2e covers listener, selectedModel, text and all, which are the inputs to selected; a
        // model change alone leaves selected as it is.
        long selectionDirty = dirtyFlags & 0x2eL;
        if (selectionDirty != 0) {
            // A null listener counts as false, and the outcome is kept as bit 0x80 or 0x40 in the
            // local copy only.
            listenerValue = listener != null ? listener.get() : false;
            if (listenerValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // selected needs the listener value true and the selectedModel value to be the same object
        // as text; for example, a true listener with selectedModel and text both null gives
        // selected true.
        if ((dirtyFlags & 0x80L) == 0 || (selectedModel != null ? (java.lang.String) selectedModel.get() : null) != text) {
            selectedModelMatches = false;
        }
        if (selectionDirty != 0 && listenerValue) {
            selected = selectedModelMatches;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.rootButton, text);
        }
        // setActivated runs only when n3.y_2.J is at least 11; otherwise the button's activated
        // state is left unchanged.
        if ((dirtyFlags & 0x29L) != 0 && n3.y_2.J >= 11) {
            this.rootButton.setActivated(activated);
        }
        if (selectionDirty != 0) {
            this.rootButton.setSelected(selected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: listener
        0x4L: selectedModel
        0x8L: text
        0x20L: all bindings
        0x40L / 0x80L: listener value false / true
    */
}
