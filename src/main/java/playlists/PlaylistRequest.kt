package playlists

/** The live channel source whose playlist CombinedHandler parses, as CombinedHandler names it. */
typealias PlaylistRequest = app.tv.ChannelRepository
