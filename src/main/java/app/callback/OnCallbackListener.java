package app.callback;

/** A binding that handles the clicks of its views, each told apart by a source id. */
public interface OnCallbackListener {
    void onCallback(int sourceId);
}
