// android-youtube-player's YouTubePlayer and PlayerConstants' PlayerState and PlayerError (served) under
// the names the merged ActionDispatcher and the library copies of app.youtubeapi and media.youtube give them.
package player

typealias YouTubePlayer = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

typealias PlayerState = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

typealias PlayerError = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
