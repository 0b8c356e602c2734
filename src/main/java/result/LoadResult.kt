package result

typealias LoadResult = app.model.LoadResult
