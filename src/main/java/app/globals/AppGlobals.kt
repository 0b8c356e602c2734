package app.globals

typealias AppGlobals = app.core.AppGlobals
