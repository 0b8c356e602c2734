// android-youtube-player's YouTubePlayerListener (served) under the name the merged ActionDispatcher
// gives it.
package listener

typealias YouTubeListener = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
