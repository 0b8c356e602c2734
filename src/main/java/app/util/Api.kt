package app.util

import app.core.AppGlobals

/** The API client, for the bindings that read it. */
val api get() = AppGlobals.api
