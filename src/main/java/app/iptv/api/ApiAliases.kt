package app.iptv.api

typealias ApiClient = IptvClient
typealias ApiBase = IptvClient
