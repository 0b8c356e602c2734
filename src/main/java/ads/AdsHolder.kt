package ads

typealias AdsHolder = app.core.AppGlobals
