package app.search

/** The genre loader of MovieViewModel: the view model callback. */
typealias SourceLoader = ViewModelCallback
