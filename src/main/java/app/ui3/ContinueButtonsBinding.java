/*
 * Abstract base for a pair of buttons, continue and from the beginning, plus a continueFlag whose
 * setter each subclass supplies; super receives 0.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;

import n3.y_2;

public abstract class ContinueButtonsBinding extends y_2 {
    public static final int NONE = 0;

    public ContinueButtonsBinding(View _root, Button btnContinue, Button btnBeg) {
        super(null, _root, 0);
        this.continueButton = btnContinue;
        this.fromBeginningButton = btnBeg;
    }

    public final Button continueButton;
    public final Button fromBeginningButton;
    public Boolean continueFlag;
    public abstract void setContinueFlag(Boolean continueFlag);
}
