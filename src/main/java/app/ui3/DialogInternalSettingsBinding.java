package app.ui3;

import android.view.View;
import android.widget.Button;

/**
 * The nine buttons are named by number, but DialogInternalSettingsBindingImpl decides which view each field
 * holds by slot index, not by name. Check its constructor before relying on a name.
 */
public abstract class DialogInternalSettingsBinding extends n3.y_2 {

    public static final int NONE;
    public final Button buttonEight;
    public final Button buttonFive;
    public final Button buttonFour;
    public final Button buttonNine;
    public final Button buttonOne;
    public final Button buttonSeven;
    public final Button buttonSix;
    public final Button buttonThree;
    public final Button buttonTwo;

    static {
        NONE = 0;
    }

    public DialogInternalSettingsBinding(View root
        , Button buttonEight
        , Button buttonFive
        , Button buttonFour
        , Button buttonNine
        , Button buttonOne
        , Button buttonSeven
        , Button buttonSix
        , Button buttonThree
        , Button buttonTwo
        ) {
        // 0 here, against 2 or 3 in bindings whose Impl passes slot indices to s().
        super(null, root, 0);
        this.buttonEight = buttonEight;
        this.buttonFive = buttonFive;
        this.buttonFour = buttonFour;
        this.buttonNine = buttonNine;
        this.buttonOne = buttonOne;
        this.buttonSeven = buttonSeven;
        this.buttonSix = buttonSix;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
    }

    // The buttons under their view ids; the number names do not tell which button is which.

    public final Button getBtn3rdPartyApps() {
        return buttonEight;
    }

    public final Button getBtnAutostart() {
        return buttonFive;
    }

    public final Button getBtnCategories() {
        return buttonFour;
    }

    public final Button getBtnContinueDialog() {
        return buttonNine;
    }

    public final Button getBtnFavorites() {
        return buttonOne;
    }

    public final Button getBtnLogout() {
        return buttonSeven;
    }

    public final Button getBtnR18() {
        return buttonSix;
    }

    public final Button getBtnResetLogin() {
        return buttonThree;
    }

    public final Button getBtnSyncSetup() {
        return buttonTwo;
    }
}
