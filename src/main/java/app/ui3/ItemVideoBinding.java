/*
 * Holds the four views of a video list item as final fields set once in the constructor: two
 * TextViews, an ImageView and the root LinearLayout. The root goes to n3.y_2 with a null first
 * argument and 0.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemVideoBinding extends n3.y_2 {

    public static final int NONE;
    public final TextView genreText;
    public final ImageView iconView;
    public final TextView nameText;
    public final LinearLayout rootLayout;

    static {
        NONE = 0;
    }

    public ItemVideoBinding(View root
        , TextView genreText
        , ImageView iconView
        , TextView nameText
        , LinearLayout rootLayout
        ) {
        super(null, root, 0);
        this.genreText = genreText;
        this.iconView = iconView;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }
}
