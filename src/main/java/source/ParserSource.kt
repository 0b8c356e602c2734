package source

typealias ParserSource = app.repository.VodRepository
