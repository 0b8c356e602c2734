package app.ui.channel;

import android.view.View;
import android.widget.ProgressBar;

import databinding.ReferenceKey;
import http.HttpClient;

public abstract class ProgressBinding extends ReferenceKey {

    public final ProgressBar progressBar;

    public final static int DEFAULT_ID = 0;

    public HttpClient model;
    /**
     * Model stays null until setModel is called.
     */
    public ProgressBinding(View rootView, ProgressBar progressBar) {
        super(null, rootView, 2);
        this.progressBar = progressBar;
    }

    public abstract void setModel(HttpClient model);
}
