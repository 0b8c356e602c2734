/*
 * Keeps a vod fragment's progress bar, error line and retry button in step with a movie view
 * model's two load states. setViewModel and k record what changed as bits in mDirtyFlags. e takes
 * and clears those bits, reads both states, and sets the views in one pass. The retry button's
 * click reaches onCallback, which restarts the genre load on the current view model.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingAdapters;

import app.callback.ClickCallback;
import app.callback.OnCallbackListener;
import app.search.ViewModelCallback;
import app.state.LoadState;
import app.ui3.ListPanelBinding;
import app.vod.MovieViewModel;

/**
 * Binds vod_fragment to MovieViewModel (variable 24). The progress bar shows while the genres
 * (loadState) or the movie pages (loadState2) load; after a failure the error line shows, with a
 * retry button when the genres failed. Bits: 1 loadState, 2 loadState2, 4 a new view model, 8 the
 * first pass.
 */
public final class VodFragmentBinding extends ListPanelBinding implements OnCallbackListener {

    /**
     * Read and written under this object's lock once the constructor has run.
     */
    public long mDirtyFlags = -1L;

    public final ClickCallback retryCallback = new ClickCallback(this, 1);

    public VodFragmentBinding(View root) {
        this(root, n3.y_2.j(root, 6, null));
    }

    private VodFragmentBinding(View root, Object[] bindings) {
        super(root, (Button) bindings[5], (RecyclerView) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[4],
                (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        retryButton.setTag(null);
        listView.setTag(null);
        loadingBar.setTag(null);
        emptyText.setTag(null);
        gridView.setTag(null);
        p(root);
        synchronized (this) {
            // Only bit 8 is pending, but 8 lies inside the 0xF mask, so the first e both sets the
            // views from the states and attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        m();
    }

    @Override
    public final void setViewModel(MovieViewModel viewModel) {
        mAdapter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        d(24);
        m();
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        // Any other variable id is declined by returning false.
        if (variableId != 24) {
            return false;
        }
        setViewModel((MovieViewModel) variable);
        return true;
    }

    /** The retry button (source 1) checks the movie source again, as the view model does at start. */
    @Override
    public final void onCallback(int sourceId) {
        MovieViewModel viewModel = mAdapter;
        if (viewModel != null) {
            // LOADING is set before the load starts, so the next e shows the progress bar and,
            // with the genre state no longer ERROR, passes true for the retry button.
            viewModel.getLoadState().setValue(LoadState.LOADING);
            new ViewModelCallback(viewModel).execute(0L);
        }
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means bits set by k or setViewModel during this
            // pass are kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MovieViewModel viewModel = mAdapter;
        LoadState sourceState = null;
        LoadState pageState = null;
        if ((dirtyFlags & 0xFL) != 0) {
            LiveData<?> sourceData = viewModel != null ? viewModel.getLoadState() : null;
            r(0, sourceData);
            sourceState = sourceData != null ? (LoadState) sourceData.getValue() : null;
            ObservableField<LoadState> pageData = viewModel != null ? viewModel.getLoadState2() : null;
            s(1, pageData);
            pageState = pageData != null ? pageData.get() : null;
            // Either load running is enough: genres COMPLETE and pages LOADING still give LOADING
            // to the progress bar.
            boolean loading = sourceState == LoadState.LOADING || pageState == LoadState.LOADING;
            BindingAdapters.showWhileLoading(loadingBar, loading ? LoadState.LOADING : LoadState.COMPLETE, null);
            // The error line depends on both states, the retry button only on the genres, so a
            // failed page load shows the error without a retry.
            BindingAdapters.setGone(emptyText, sourceState != LoadState.ERROR && pageState != LoadState.ERROR);
            BindingAdapters.setGone(retryButton, sourceState != LoadState.ERROR);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            retryButton.setOnClickListener(retryCallback);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // Only field id 0 of local fields 0 and 1 counts; e registers the genre and page states
        // under these slots, and they map to bits 1 and 2.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }
}
