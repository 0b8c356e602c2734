package app.content

typealias ContentViewModel = content.ContentViewModel
