package tasks

typealias ReflectionCompatHelper = app.compat.ReflectionCompat
