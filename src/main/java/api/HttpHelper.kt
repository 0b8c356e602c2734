package api

typealias HttpHelper = app.iptv.api.HttpClient
