/*
 * Base binding for a panel with a retry Button, a ProgressBar, an empty-state TextView and two
 * RecyclerViews, leaving setViewModel for a subclass to implement.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.MovieViewModel;

/**
 * List panel with both a list and a grid RecyclerView. The one bindable value, set through
 * setViewModel, is a MovieViewModel.
 */
public abstract class ListPanelBinding extends n3.y_2 {

    public static final int NONE;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public MovieViewModel mAdapter;
    public final Button retryButton;
    public final RecyclerView listView;
    public final ProgressBar loadingBar;
    public final TextView emptyText;
    public final RecyclerView gridView;

    static {
        NONE = 0;
    }

    public ListPanelBinding(View root
        , Button retryButton
        , RecyclerView listView
        , ProgressBar loadingBar
        , TextView emptyText
        , RecyclerView gridView
        ) {
        // Passes 3 where the bindings with no observed fields pass 0; SingleButtonBindingImpl also
        // passes 3 and watches local field ids 0 to 2.
        super(null, root, 3);
        this.retryButton = retryButton;
        this.listView = listView;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.gridView = gridView;
    }
    public abstract void setViewModel(MovieViewModel adapter);
}
