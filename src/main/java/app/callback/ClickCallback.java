package app.callback;

import android.view.View;

/** A view's click listener in a binding: hands the click to the binding with the view's source id. */
public final class ClickCallback implements View.OnClickListener {
    public final OnCallbackListener listener;
    public final int sourceId;

    public ClickCallback(OnCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallback(sourceId);
    }
}
