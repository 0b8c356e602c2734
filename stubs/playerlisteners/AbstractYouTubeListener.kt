// android-youtube-player's YouTubePlayerListener (served), the type of the listeners its WebView and player
// keep, under the name the copy of that WebView (app.youtubeapi.YouTubeWebView) gives it.
package playerlisteners

typealias AbstractYouTubeListener = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
