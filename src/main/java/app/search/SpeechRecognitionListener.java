/*
 * Drives a speech input bar from Android speech recognizer callbacks, logging each callback
 * through ReflectionCompat.logMessages with a false flag. Readiness activates the speech button
 * and shows a prompt hint, while an error deactivates it and clears the hint. Final results push
 * the first recognized string into the shared ObservableField, then deactivate the button and
 * reset the binding's listener flag.
 */
package app.search;

import android.speech.RecognitionListener;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import app.compat.ReflectionCompat;

import app.ui3.SpeechBarBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;



import java.util.ArrayList;

public final class SpeechRecognitionListener implements RecognitionListener {
    /**
     * Binding whose button and text field mirror the recognition state.
     */
    public final SpeechBarBinding fragment;
    /**
     * Receives the recognized text, and is set only when a non-null first result exists.
     */
    public final ObservableField resultHandler;

    public SpeechRecognitionListener(SpeechBarBinding fragment, ObservableField resultHandler) {
        this.fragment = fragment;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onBeginningOfSpeech() {
        Object[] args = new Object[] { "onBeginningOfSpeech"};
        ReflectionCompat.logMessages(false, args);
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        Object[] args = new Object[] { "onBufferReceived"};
        ReflectionCompat.logMessages(false, args);
    }

    @Override
    public final void onEndOfSpeech() {
        Object[] args = new Object[] { "onEndOfSpeech"};
        ReflectionCompat.logMessages(false, args);
    }

    @Override
    public final void onError(int error) {
        Object[] args = new Object[] { "Speech Error: " + error};
        ReflectionCompat.logMessages(false, args);
        SpeechBarBinding fragment = this.fragment;
        fragment.btnSpeech.setActivated(false);
        EditText speechInput = fragment.speechInput;
        // Clears the prompt set in onReadyForSpeech. Unlike onResults, the binding's listener flag
        // is left unchanged here.
        speechInput.setHint("");
    }


    @Override
    public final void onEvent(int eventType, android.os.Bundle params) {
        Object[] args = new Object[] { "onEvent " + eventType};
        ReflectionCompat.logMessages(false, args);
    }

    @Override
    public final void onPartialResults(android.os.Bundle partialResults) {
        Object[] args = new Object[] { "onPartialResults"};
        ReflectionCompat.logMessages(false, args);
    }

    @Override
    public final void onReadyForSpeech(android.os.Bundle params) {
        Object[] args = new Object[] { "onReadyForSpeech"};
        ReflectionCompat.logMessages(false, args);
        SpeechBarBinding fragment = this.fragment;
        FloatingActionButton btnSpeech = fragment.btnSpeech;
        btnSpeech.setActivated(true);
        EditText speechInput = fragment.speechInput;
        speechInput.setHint("Говорите...");
    }

    @Override
    public final void onResults(android.os.Bundle results) {
        Object[] args = new Object[] { "onResults " + results};
        ReflectionCompat.logMessages(false, args);
        ArrayList<String> strings;
        if (results != null) {
            // This is the key under which the recognizer stores its candidate list, ordered with
            // the most confident first.
            strings = results.getStringArrayList("results_recognition");
        } else {
            strings = null;
        }

        // A null bundle or a missing or empty list submits nothing, but the button is still reset below.
        if (strings != null && !strings.isEmpty()) {
            // Берём первый вариант распознанного текста
            String string = strings.get(0);
            // A null first entry is skipped, so resultHandler keeps its previous value.
            if (string != null) {
                resultHandler.set(string);
            }
        }

        SpeechBarBinding fragment = this.fragment;
        FloatingActionButton btnSpeech = fragment.btnSpeech;
        btnSpeech.setActivated(false);
        ObservableBoolean listener = fragment.listener;
        // The binding's listener may be null, so it is checked before being reset to false.
        if (listener != null) {
            listener.set(false);
        }
    }

    /**
     * Volume level updates are neither logged nor shown.
     */
    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
