// Stands in for media3's AudioSink.Listener (not served) as far as the DefaultAudioSink copy
// calls it: told on its handler once an audio track has been released.
package audio;

public interface AudioSinkListener {
    void onAudioTrackReleased(PlaybackCallback config);
}
