package app.vod

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView

// Library members under the names the VOD screen calls them by.

/** RecyclerView.scrollToPosition. */
fun RecyclerView.d0(position: Int) = scrollToPosition(position)

/** ObservableBoolean.get(). */
val ObservableBoolean.value: Boolean get() = get()
