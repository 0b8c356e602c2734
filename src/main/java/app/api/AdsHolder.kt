package app.api

typealias AdsHolder = app.core.AppGlobals
