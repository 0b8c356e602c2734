package app.ui.channel;

import content.ContentViewModel;
import databinding.LoadStateHolder;
import databinding.ValueChangeListener;

/**
 * Copies edited text into the model. Field 0 means the login field; any other value means the
 * password field.
 */
public final class TextChangeListener implements ValueChangeListener {

    public final int field;
    public final ToggleHolder binding;

    public TextChangeListener(ToggleHolder binding, int field) {
        this.field = field;
        this.binding = binding;
    }


    @Override
    public final void onChange() {
        switch (field) {
            case 0: {
                // Assigning to LoginBinding requires ToggleHolder to be a LoginBinding subtype.
                LoginBinding binding = this.binding;
                String newTextValue = binding.loginField.getText().toString();
                ContentViewModel vm = binding.model;
                // With no model or no holder, the edit is dropped rather than buffered.
                if (vm != null) {
                    LoadStateHolder hold = vm.login;
                    if (hold != null) {
                        hold.set(newTextValue);
                    }
                }
                break;
            }
            default: {
                LoginBinding binding = this.binding;
                String newTextValue = binding.passwordField.getText().toString();
                ContentViewModel vm = binding.model;
                if (vm != null) {
                    LoadStateHolder hold = vm.password;
                    if (hold != null) {
                        hold.set(newTextValue);
                    }
                }
                break;
            }
        }
    }
}
