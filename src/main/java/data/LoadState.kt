package data

typealias LoadState = app.state.LoadState
