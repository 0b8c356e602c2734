package app.tasks

typealias TaskRunner = app.compat.ReflectionCompat
