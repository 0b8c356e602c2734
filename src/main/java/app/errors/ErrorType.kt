package app.errors

typealias ErrorType = app.state.ErrorType
