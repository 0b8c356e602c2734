/*
 * Base binding for a media menu, holding nine Buttons named by number in final fields set once by
 * the constructor. Which menu button each field holds is decided by the slot that
 * MediaMenuBindingImpl passes for it.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;

public abstract class MediaMenuBinding extends n3.y_2 {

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

    public MediaMenuBinding(View root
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
        // The root goes to n3.y_2 with a null first argument and 0, as in the other bindings here
        // that observe nothing.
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
}
