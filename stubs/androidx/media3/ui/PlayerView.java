// Stand-in for androidx.media3.ui.PlayerView (media3-ui, not served): ExoPlayer 2.19's
// StyledPlayerView, so the bindings and layouts that name media3's view get ExoPlayer's.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class PlayerView extends StyledPlayerView {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
