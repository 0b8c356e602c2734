/*
 * Abstract base holding four text lines and a logo image passed in by the subclass; super receives
 * 0, and getLogo returns the same ImageView as logoView.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import n3.y_2;

public abstract class FourLineItemBinding extends y_2 {
    public static final int NONE = 0;

    public FourLineItemBinding(View _root
        , TextView tv1, TextView tv2, TextView tv3, TextView tv4, ImageView iv) {
        super(null, _root, 0);
        line1View = tv1;
        line2View = tv2;
        line3View = tv3;
        line4View = tv4;
        logoView = iv;
    }

    public final TextView line1View;
    public final TextView line2View;
    public final TextView line3View;
    public final TextView line4View;
    public final ImageView logoView;

    /** The provider logo (id logo). */
    public final ImageView getLogo() {
        return logoView;
    }
}
