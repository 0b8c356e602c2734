package app.util

import app.compat.ReflectionCompat

typealias Utils = ReflectionCompat
typealias AppUtils = ReflectionCompat
typealias Logger = ReflectionCompat
