package status

typealias LoadState = app.state.LoadState
