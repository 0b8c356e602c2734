package app.player

typealias HttpClient = app.iptv.api.HttpClient
