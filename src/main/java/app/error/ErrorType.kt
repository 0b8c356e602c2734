package app.error

typealias ErrorType = app.state.ErrorType
