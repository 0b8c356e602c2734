package app.parser.loader

typealias ParserConfigBuilder = app.repository.VodRepository
