/*
 * Keeps two EditTexts in two-way sync with two ObservableField string models, and toggles their
 * editability from one enabled flag. Setters and k() record what changed as bits in dirtyFlags:
 * value 1 for the second model, 2 for the first model, 4 for enabled, and 8, set once by the
 * constructor. e() takes and clears those bits under the lock and updates only the views they
 * touch. Text typed by the user flows back through the two TextChangeListener fields, which e()
 * attaches on the first pass.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import databinding.BindingAdapters;

public final class EditDialogBinding extends EditDialogBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 writes into firstModel and slot 1 into secondModel; both listeners are attached only
     * when bit value 8 is present.
     */
    public final TextChangeListener firstListener = new TextChangeListener(this, 0);
    public final TextChangeListener secondListener = new TextChangeListener(this, 1);
    public long dirtyFlags = -1L;

    public EditDialogBinding(View view) {
        this(view, n3.y_2.j(view, 5, viewIdMap));
    }

    private EditDialogBinding(View view, Object[] objects) {
        super(view, (Button) objects[3], (Button) objects[4], (EditText) objects[1], (EditText) objects[2]);
        firstEditText.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        secondEditText.setTag(null);
        p(view);
        synchronized (this) {
            // Value 8 makes the first e() fill both texts, attach both watchers and apply
            // editability to both fields.
            this.dirtyFlags = 8L;
        }
        m();
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField secondModel = this.secondModel;
        Boolean enabled1 = enabled;
        ObservableField firstModel = this.firstModel;
        java.lang.String secondText = null;
        java.lang.String firstText = null;
        boolean editable = false;
        // Masks pick the bits each view depends on: 13 is 8|4|1 for the second field's editability
        // and 9 is 8|1 for its text, while 14 is 8|4|2 and 10 is 8|2 for the first field. Example:
        // after only setEnabled, flags are 4, so both fields get setEditable while neither text is
        // read or set.
        long flag1 = dirtyFlags & 13L;
        if (flag1 != 0 && (dirtyFlags & 9L) != 0) {
            if (secondModel != null) {
                secondText = (java.lang.String) secondModel.get();
            }
        }
        long flag2 = dirtyFlags & 15L;
        if (flag2 != 0) {
            // 15 covers every bit, so any change recomputes editable; each setEditable call below
            // needs the current value.
            editable = n3.y_2.n(enabled1);
        }
        long flag0 = dirtyFlags & 14L;
        if (flag0 != 0 && (dirtyFlags & 10L) != 0) {
            if (firstModel != null) {
                firstText = (java.lang.String) firstModel.get();
            }
        }
        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.firstEditText, firstText);
        }
        if ((dirtyFlags & 8L) != 0) {
            // With null before, on and after arguments, only the inverse listener is installed,
            // and it pushes typed text back into the models.
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, firstListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, secondListener);
        }
        if (flag0 != 0) {
            BindingAdapters.setEditable(this.firstEditText, firstModel, editable);
        }
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.secondEditText, secondText);
        }
        if (flag1 != 0) {
            BindingAdapters.setEditable(this.secondEditText, secondModel, editable);
        }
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
        viewIdMap.put(com.stick.plugin.R.id.btnCancel, 3);
        viewIdMap.put(com.stick.plugin.R.id.btnChange, 4);
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 13 sets the second model, 8 sets enabled and 12 sets the first model; any
        // other id returns false.
        if (13 == variableId) {

            setSecondModel((ObservableField) variable);
        } else if (8 == variableId) {

            setEnabled((java.lang.Boolean) variable);
        } else if (12 == variableId) {

            setFirstModel((ObservableField) variable);
        } else variableSet = false;

        return variableSet;
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1L << 2;
        }
        d(8);
        super.m();
    }

    @Override
    public final void setFirstModel(ObservableField firstModel) {
        // Registered under local slot 1, the slot that k() maps back to dirty bit value 2.
        s(1, firstModel);
        this.firstModel = firstModel;
        synchronized (this) {
            this.dirtyFlags |= 1L << 1;
        }
        d(12);
        super.m();
    }

    @Override
    public final void setSecondModel(ObservableField model) {
        // Slot 0 here pairs with the localFieldId 0 branch of k(), which sets bit value 1.
        s(0, model);
        this.secondModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L << 0;
        }
        d(13);
        super.m();
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Only fieldId 0 counts as a change: for slot 1 it marks the first model dirty, and for
        // slot 0 updateDirtyFlag marks the second. Other slots or field ids return false and leave
        // the flags alone.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableField model = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L << 1;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableField model = (ObservableField) object;
        return updateDirtyFlag(fieldId);
    }

    public final boolean updateDirtyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0;
                return true;
            }
        }
        return false;
    }
}
