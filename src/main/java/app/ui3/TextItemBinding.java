/*
 * Holds one TextView as title, passing the root to n3.y_2 with a null first argument and 0.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends n3.y_2 {

    public static final int BINDING_FLAGS;
    public final TextView title;

    static {
        BINDING_FLAGS = 0;
    }

    public TextItemBinding(View root
        , TextView textView
        ) {
        super(null, root, 0);
        this.title = textView;
    }
}
