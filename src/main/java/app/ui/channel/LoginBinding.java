/*
 * Declares the binding base for a login layout, exposing its views as final fields along with the
 * ContentViewModel that setViewModel stores. TextChangeListener reads loginInput and passwordInput
 * through this binding and writes their text into the view model.
 */
package app.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import content.ContentViewModel;

public abstract class LoginBinding extends n3.y_2 {

    public final TextView blockedView;
    public final EditText loginInput;
    public final EditText passwordInput;
    public final Group authorizationGroup;
    public final TextView descriptionView;
    public final Button buttonSubmit;
    public final TextView nameView;
    public final ImageView logoView;
    public final ProgressBar loading;

    public final static int DEFAULT_ID = 0;

    /**
     * Stays null until setViewModel; TextChangeListener checks for null before writing login or
     * password.
     */
    public ContentViewModel mViewModel;
    /**
     * Parameter names differ from field names: title fills blockedView, text1 fills nameView,
     * text2 fills descriptionView and imageView5 fills logoView. Callers must pass the views in
     * this parameter order.
     */
    public LoginBinding(View rootView, TextView title, Button submitButton, Group group, ImageView imageView5, EditText loginField, EditText passwordField, ProgressBar progressBar, TextView text1, TextView text2) {
        super(null, rootView, 5);
        this.blockedView = title;
        this.buttonSubmit = submitButton;
        this.authorizationGroup = group;
        this.logoView = imageView5;
        this.loginInput = loginField;
        this.passwordInput = passwordField;
        this.loading = progressBar;
        this.nameView = text1;
        this.descriptionView = text2;
    }

    public abstract void setViewModel(ContentViewModel model);
}
