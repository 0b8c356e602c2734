package app.callbacks

typealias AdsHolder = app.core.AppGlobals
typealias ErrorType = app.state.ErrorType
typealias LoadState = app.state.LoadState
typealias ActionCallback = app.callback.ActionCallback
