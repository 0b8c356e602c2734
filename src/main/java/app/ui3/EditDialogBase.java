/*
 * Abstract base for a two-field edit dialog. It holds cancel and change buttons, two EditTexts,
 * and the three values the concrete binding reads when refreshing: two ObservableField text models
 * and an enabled flag, each replaced only through an abstract setter.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.ObservableField;

public abstract class EditDialogBase extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public final Button cancelButton;
    public final Button changeButton;
    public final EditText firstEditText;
    public final EditText secondEditText;

    public ObservableField secondModel;
    public ObservableField firstModel;
    /**
     * May be null; the binding passes it to n3.y_2.n rather than unboxing it.
     */
    public Boolean enabled;

    public EditDialogBase(View root, Button cancelButton, Button changeButton, EditText firstEditText, EditText secondEditText) {
        super(null, root, 2);
        this.cancelButton = cancelButton;
        this.changeButton = changeButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    public abstract void setSecondModel(ObservableField model);

    public abstract void setFirstModel(ObservableField model);

    public abstract void setEnabled(Boolean value);
}
