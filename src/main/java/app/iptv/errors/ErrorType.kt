package app.iptv.errors

typealias ErrorType = app.state.ErrorType
