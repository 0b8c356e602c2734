package app.state

/** Loading state of a screen or list. */
enum class LoadState {
    LOADING,
    COMPLETE,
    ERROR
}
