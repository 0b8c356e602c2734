/*
 * Abstract base that keeps the root LinearLayout passed in by a subclass as rootLayout; super
 * receives 0.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import n3.y_2;

public abstract class SingleLayoutBinding extends y_2 {
    public SingleLayoutBinding(View _root, LinearLayout layout) {
        super(null, _root, 0);
        rootLayout = layout;
    }

    public final LinearLayout rootLayout;

}
