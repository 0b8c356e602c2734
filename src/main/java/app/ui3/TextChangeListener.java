/*
 * Pushes the current EditText text of an EditDialogBinding back into its model. Slot 0 copies
 * firstEditText into firstModel, and any other slot copies secondEditText into secondModel. A null
 * model makes the change a no-op.
 */
package app.ui3;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

public final class TextChangeListener
        implements InverseBindingListener {
    public final int slot;
    public final EditDialogBinding owner;

    public TextChangeListener(EditDialogBinding owner, int slot) {
        this.slot = slot;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (this.slot) {
            case 0:
                EditDialogBase binding = owner;
                // toString() turns the Editable into a String, so the model never holds the live
                // Editable.
                java.lang.String string = binding.firstEditText.getText().toString();
                ObservableField model = binding.firstModel;
                if (model != null) {
                    model.set(string);
                }
                break;
            default:
                binding = owner;
                string = binding.secondEditText.getText().toString();
                model = binding.secondModel;
                if (model != null) {
                    model.set(string);
                }
                break;
        }

    }
}
