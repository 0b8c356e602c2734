package app.core

typealias AdsHolder = AppGlobals
typealias ApiHolder = AppGlobals
