package app.ui3;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

/**
 * Copies the text typed into the speech bar's input back into its model; a binding without a model
 * drops it.
 */
public final class SpeechInputListener implements InverseBindingListener {
    public final SpeechBarBinding owner;

    public SpeechInputListener(SpeechBarBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        ObservableField model = owner.mModel;
        if (model != null) {
            model.set(owner.speechInput.getText().toString());
        }
    }
}
