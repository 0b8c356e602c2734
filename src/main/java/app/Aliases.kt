package app

typealias AdsHolder = app.core.AppGlobals
typealias ApiHolder = app.core.AppGlobals
