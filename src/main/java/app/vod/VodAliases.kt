package app.vod

import androidx.recyclerview.widget.RecyclerView

// The VOD screen's listeners and tasks under the other names its files call them by.
typealias ToggleHolder = MovieActionHandler
internal typealias InfoClickListener = DialogClickListener
internal typealias ProgressDialogCallback = DismissingCallback
internal typealias ChannelSeekCallback = SeasonItemClickListener
typealias MovieLoadTask = MovieSearchTask

/** RecyclerView.scrollToPosition as the VOD screen calls it. */
fun RecyclerView.d0(position: Int) = scrollToPosition(position)
