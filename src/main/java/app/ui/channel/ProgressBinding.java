/*
 * Declares the binding base for a layout holding one ProgressBar, plus a SummaryViewModel item
 * that setItem stores.
 */
package app.ui.channel;

import android.view.View;
import android.widget.ProgressBar;

import app.summary.SummaryViewModel;

public abstract class ProgressBinding extends n3.y_2 {

    public final ProgressBar loading;

    public final static int DEFAULT_ID = 0;

    public SummaryViewModel mItem;
    /**
     * mItem stays null until setItem is called.
     */
    public ProgressBinding(View rootView, ProgressBar progressBar) {
        super(null, rootView, 2);
        this.loading = progressBar;
    }

    public abstract void setItem(SummaryViewModel item);
}
