/*
 * Abstract n3.y_2 subclass keeping a root view and a final LinearLayout named container, passing 0
 * as the third constructor argument.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ListContainerBase extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public final LinearLayout container;

    public ListContainerBase(View root, LinearLayout container) {
        super(null, root, 0);
        this.container = container;
    }
}
