/*
 * Base binding for a speech input bar. It holds three Buttons, a FloatingActionButton and an
 * EditText, all set once by the constructor, plus seven bindable values whose abstract setters
 * SpeechBarBindingImpl implements.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SpeechBarBinding extends n3.y_2 {

    public static final int INITIAL_STATE;
    /**
     * Named without the m prefix and exposed by getListener; it stays null until setListener is
     * called on the subclass.
     */
    public ObservableBoolean listener;
    public String mPrimaryText;
    public ObservableField mModel;
    /**
     * A Boolean object, so it can be null; SpeechBarBindingImpl turns it into a boolean through
     * n3.y_2.n before using it.
     */
    public Boolean mEnabled;
    public String mSecondaryText;
    public String mTertiaryText;
    public String mPlaceholder;
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final FloatingActionButton btnSpeech;
    public final EditText speechInput;

    static {
        INITIAL_STATE = 0;
    }

    public SpeechBarBinding(View root
        , Button buttonFirst
        , Button buttonSecond
        , Button buttonThird
        , FloatingActionButton btnSpeech
        , EditText speechInput
        ) {
        // Passes 2, and SpeechBarBindingImpl observes two fields: listener under local id 0 and
        // model under 1.
        super(null, root, 2);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.btnSpeech = btnSpeech;
        this.speechInput = speechInput;
    }
    public final ObservableBoolean getListener() {
        return listener;
    }

    /** The input field (id text). */
    public final EditText getText() {
        return speechInput;
    }

    public abstract void setListener(ObservableBoolean listener);
    public abstract void setPrimaryText(String primaryText);
    public abstract void setModel(ObservableField model);
    public abstract void setEnabled(Boolean enabled);
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setTertiaryText(String tertiaryText);
    public abstract void setPlaceholder(String placeholder);
}
