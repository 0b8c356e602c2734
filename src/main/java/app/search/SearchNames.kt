package app.search

// Names the search and VOD files use for existing classes and members.

/** The genre loader of MovieViewModel: the view model callback. */
typealias SourceLoader = ViewModelCallback

/** ObservableBoolean.get() as the search field's key listener reads it. */
val androidx.databinding.ObservableBoolean.consumed: Boolean get() = get()
