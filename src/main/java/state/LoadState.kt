package state

typealias LoadState = app.state.LoadState
