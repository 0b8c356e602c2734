/*
 * Base binding for a dialog with three Buttons, adding a static inflate helper and a getter that
 * returns buttonOne.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class ThreeButtonBinding extends n3.y_2 {

    public static final int NONE;
    public final Button buttonOne;
    public final Button buttonThree;
    public final Button buttonTwo;

    static {
        NONE = 0;
    }

    public ThreeButtonBinding(View root
        , Button buttonOne
        , Button buttonThree
        , Button buttonTwo
        ) {
        super(null, root, 0);
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
    }

    /**
     * Inflates R.layout.dialog_params through DataBindingUtil with no parent and without attaching
     * it, and returns the result typed as ThreeButtonBinding.
     */
    public static ThreeButtonBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.stick.plugin.R.layout.dialog_params, null, false);
    }

    /** The power-off toggle (id btnPowerOff). */
    public final Button getBtnPowerOff() {
        return buttonOne;
    }
}
