package app.ads

typealias AdsHolder = app.core.AppGlobals
