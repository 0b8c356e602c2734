/*
 * Abstract base for the translation dialog binding, holding the default and original buttons and a
 * static inflate for the dialog_translation layout; only the default button has a getter.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class TranslationBase extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public final Button defaultButton;
    public final Button originalButton;

    public TranslationBase(View root, Button defaultButton, Button originalButton) {
        super(null, root, 0);
        this.defaultButton = defaultButton;
        this.originalButton = originalButton;
    }

    public static TranslationBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the cast to TranslationBase fails at
        // runtime if the layout's binding is of another type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.stick.plugin.R.layout.dialog_translation, null, false);
    }

    /** The default-translation button (id btnDefault). */
    public final Button getTranslationButton() {
        return defaultButton;
    }
}
