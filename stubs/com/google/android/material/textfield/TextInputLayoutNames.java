// material's TextInputLayout (served) with its package-private edit text, for the R8 name the
// runnable uses.
package com.google.android.material.textfield;

import android.widget.EditText;

public final class TextInputLayoutNames {
    private TextInputLayoutNames() {}

    public static EditText editText(TextInputLayout layout) {
        return layout.editText;
    }
}
