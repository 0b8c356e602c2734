package app.search

typealias ErrorType = app.state.ErrorType
typealias LoadState = app.state.LoadState
