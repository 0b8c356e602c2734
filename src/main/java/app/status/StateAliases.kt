package app.status

typealias ErrorType = app.state.ErrorType
typealias LoadState = app.state.LoadState
