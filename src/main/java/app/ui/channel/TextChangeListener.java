/*
 * Copies text typed into the login binding's input fields back into the bound ContentViewModel's
 * observable fields, which is the view-to-model direction of data binding.
 */
package app.ui.channel;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import content.ContentViewModel;

public final class TextChangeListener implements InverseBindingListener {

    /**
     * 0 selects loginInput into login; any other value selects passwordInput into password.
     */
    public final int field;
    public final LoginBinding binding;

    public TextChangeListener(LoginBinding binding, int field) {
        this.field = field;
        this.binding = binding;
    }


    @Override
    public final void onChange() {
        switch (field) {
            case 0: {
                LoginBinding binding = this.binding;
                String newTextValue = binding.loginInput.getText().toString();
                ContentViewModel vm = binding.mViewModel;
                // Nothing is written when the view model or its field is null, so text entered
                // before setViewModel reaches the model only on a later change.
                if (vm != null) {
                    ObservableField<String> hold = vm.getLogin();
                    if (hold != null) {
                        hold.set(newTextValue);
                    }
                }
                break;
            }
            default: {
                LoginBinding binding = this.binding;
                String newTextValue = binding.passwordInput.getText().toString();
                ContentViewModel vm = binding.mViewModel;
                if (vm != null) {
                    ObservableField<String> hold = vm.getPassword();
                    if (hold != null) {
                        hold.set(newTextValue);
                    }
                }
                break;
            }
        }
    }
}
