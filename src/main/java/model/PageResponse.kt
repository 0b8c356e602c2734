package model

typealias PageResponse = app.model.LoadResult
