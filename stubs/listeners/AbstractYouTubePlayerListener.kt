// android-youtube-player's AbstractYouTubePlayerListener (served) under the package the copies of its
// PlaybackResumer and YouTubePlayerTracker (media.youtube) import it from.
package listeners

typealias AbstractYouTubePlayerListener = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
