// android-youtube-player's YouTubePlayer (served) under the name the merged ActionDispatcher gives it.
package player

typealias YouTubePlayer = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
