package app.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import content.ContentViewModel;
import databinding.ReferenceKey;

/**
 * Callers must pass views in constructor order, which differs from the field order.
 */
public abstract class LoginBinding extends ReferenceKey {

    public final TextView title;
    public final EditText loginField;
    public final EditText passwordField;
    public final Group group;
    public final TextView text2;
    public final Button submitButton;
    public final TextView text1;
    public final ImageView imageView5;
    public final ProgressBar progressBar;

    public final static int DEFAULT_ID = 0;

    /**
     * Stays null until setModel; TextChangeListener checks for null before writing login or
     * password.
     */
    public ContentViewModel model;
    public LoginBinding(View rootView, TextView title, Button submitButton, Group group, ImageView imageView5, EditText loginField, EditText passwordField, ProgressBar progressBar, TextView text1, TextView text2) {
        super(null, rootView, 5);
        this.title = title;
        this.submitButton = submitButton;
        this.group = group;
        this.imageView5 = imageView5;
        this.loginField = loginField;
        this.passwordField = passwordField;
        this.progressBar = progressBar;
        this.text1 = text1;
        this.text2 = text2;
    }

    public abstract void setModel(ContentViewModel model);
}
