package errors

typealias ErrorType = app.state.ErrorType
