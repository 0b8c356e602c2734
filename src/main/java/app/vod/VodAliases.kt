package app.vod

// The VOD screen's listeners and tasks under the other names its files call them by.
typealias ToggleHolder = MovieActionHandler
internal typealias InfoClickListener = DialogClickListener
internal typealias ProgressDialogCallback = DismissingCallback
internal typealias ChannelSeekCallback = SeasonItemClickListener
typealias MovieLoadTask = MovieSearchTask
