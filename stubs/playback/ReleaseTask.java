// Stands in for an R8-merged Runnable class of media3 (not served): kind 5 tells an AudioSink listener
// that its audio track has been released.
package playback;

import audio.AudioSinkListener;
import audio.PlaybackCallback;

public final class ReleaseTask implements Runnable {
    private final int kind;
    private final AudioSinkListener listener;
    private final PlaybackCallback config;

    public ReleaseTask(int kind, AudioSinkListener listener, PlaybackCallback config) {
        this.kind = kind;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        listener.onAudioTrackReleased(config);
    }
}
