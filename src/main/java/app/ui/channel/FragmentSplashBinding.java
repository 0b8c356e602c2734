/*
 * Base binding of the splash layout. It holds the six views and the NetworkViewModel variable and
 * leaves setModel to the concrete binding.
 */
package app.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.network.NetworkViewModel;

public abstract class FragmentSplashBinding extends ViewDataBinding {

    public final TextView title;
    public final Button actionButton;
    public final ImageView imageView5;
    public final TextView text1;
    public final TextView text2;
    public final ProgressBar progressBar;

    public final static int DEFAULT_ID = 0;

    /**
     * Null until setModel is called.
     */
    public NetworkViewModel model;
    /**
     * Callers pass views in constructor order: title, actionButton, imageView5, progressBar,
     * text1, text2.
     */
    public FragmentSplashBinding(View rootView, TextView title, Button actionButton, ImageView imageView5, ProgressBar progressBar, TextView text1, TextView text2) {
        // The 2 is the number of observed local fields. The implementation uses id 0 for the state
        // LiveData and id 1 for urlHolder.
        super(null, rootView, 2);
        this.title = title;
        this.actionButton = actionButton;
        this.imageView5 = imageView5;
        this.progressBar = progressBar;
        this.text1 = text1;
        this.text2 = text2;
    }

    public abstract void setModel(NetworkViewModel model);
}
