/*
 * Setters and change notifications only set dirty bits and request a rebind. executeBindings takes
 * the bits and clears them under the lock, then updates only the views whose inputs changed.
 * Changes from the observed state LiveData (local field 0) and urlHolder (local field 1) arrive
 * through onFieldChange. The retry button's listener is attached once, on the first pass.
 */
package app.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import databinding.BindingAdapters;

import app.callback.ClickCallback;
import app.callback.OnCallbackListener;
import app.data.DealerConfig;
import app.network.NetworkViewModel;
import app.state.LoadState;

/**
 * Binds fragment_splash to NetworkViewModel (variable 24): the provider's logo, name and phone (logo
 * and phone hidden by hideInfo), a progress bar while loading, the status line from urlHolder, and
 * a retry button after an error. Bits: 1 state, 2 urlHolder, 4 a new model, 8 the first pass.
 */
public final class FragmentSplashBindingImpl extends FragmentSplashBinding implements OnCallbackListener {

    /**
     * The constructor replaces this starting value with the first-pass bit before the first
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public final ClickCallback retryCallback = new ClickCallback(this, 1);

    public FragmentSplashBindingImpl(View root) {
        // The 7 covers the root plus six views, at indices 0 to 6 as the private constructor casts
        // them.
        this(root, mapBindings(root, 7, null));
    }

    private FragmentSplashBindingImpl(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (ProgressBar) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        title.setTag(null);
        actionButton.setTag(null);
        imageView5.setTag(null);
        progressBar.setTag(null);
        text1.setTag(null);
        text2.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x8 falls inside every mask in executeBindings, so the first pass sets up all views,
            // even with no model.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setModel(NetworkViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 24 is the id of the model variable, the same one setVariable accepts.
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 24) {
            return false;
        }
        setModel((NetworkViewModel) variable);
        return true;
    }

    /** The retry button (source 1) loads again. */
    @Override
    public final void onCallback(int sourceId) {
        NetworkViewModel model = this.model;
        if (model != null) {
            // sourceId is not checked because only one callback is created.
            model.load();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared before the model is read, so a change that arrives while
            // binding sets its bit again for a later pass.
            mDirtyFlags = 0;
        }
        NetworkViewModel model = this.model;
        LoadState state = null;
        String status = null;
        DealerConfig config = null;
        boolean hideInfo = false;
        // 0xD is state (1), a new model (4) or the first pass (8). The observer is registered
        // again on the current model's LiveData, so a replaced model stops being observed.
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<LoadState> stateData = model != null ? model.getState() : null;
            updateLiveDataRegistration(0, stateData);
            state = stateData != null ? stateData.getValue() : null;
        }
        // 0xE is urlHolder (2), a new model (4) or the first pass (8).
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableField<String> urlHolder = model != null ? model.getUrlHolder() : null;
            updateRegistration(1, urlHolder);
            status = urlHolder != null ? urlHolder.get() : null;
        }
        // 0xC is only a new model or the first pass. Config and hideInfo are read once per model
        // and are not observed, so later changes to them do not reach the views.
        if ((dirtyFlags & 0xCL) != 0) {
            if (model != null) {
                config = model.getServerConfig();
                hideInfo = model.getHideInfo();
            }
            BindingAdapters.loadLogo(imageView5, config != null ? config.getLogo() : null);
            BindingAdapters.setGone(imageView5, hideInfo);
            TextViewBindingAdapter.setText(text1, config != null ? config.getName() : null);
            TextViewBindingAdapter.setText(text2, config != null ? config.getPhone() : null);
            BindingAdapters.setGone(text2, hideInfo);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            BindingAdapters.showWhileLoading(progressBar, state, null);
            // The retry button shows only in ERROR. A null state, before loading starts, hides it.
            BindingAdapters.setGone(actionButton, state != LoadState.ERROR);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            TextViewBindingAdapter.setText(title, status);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on the first pass, and retryCallback is the same object for
            // the binding's whole life.
            actionButton.setOnClickListener(retryCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only whole-value changes (field id 0) from local fields 0 and 1 count. Field 0 sets the
        // state bit and field 1 sets the urlHolder bit.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }
}
