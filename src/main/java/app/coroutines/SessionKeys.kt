/*
 * Holds the session id key, made by f_2 from "session_id".
 */
package app.coroutines

import u3.f_2

object SessionKeys {
    @JvmField
    val SESSION_ID_KEY = f_2("session_id")
}
