/*
 * Abstract base for a confirm dialog layout that keeps the cancel button, the OK button and the
 * message TextView the subclass passes in; super receives 0.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import n3.y_2;

public abstract class ConfirmDialogBinding extends y_2 {
    public static final int NONE = 0;

    public ConfirmDialogBinding(View _root, Button btnCancel, Button btnOk, TextView title) {
        super(null, _root, 0);
        this.cancelButton = btnCancel;
        this.okButton = btnOk;
        this.messageView = title;
    }

    public final Button cancelButton;
    public final Button okButton;
    public final TextView messageView;

}
