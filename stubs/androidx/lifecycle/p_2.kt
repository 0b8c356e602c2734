// Stands in for an R8-merged suspend lambda class of unserved libraries (firebase-sessions and the
// privacysandbox adservices measurement client): kind 1 is the edit that stores a session id under
// the session-id key; kind 4 is registerAppSource's block, whose request R8 did not capture, so there
// is no source left to register.
package androidx.lifecycle

import androidx.datastore.preferences.core.MutablePreferences
import app.coroutines.SessionKeys
import kotlin.coroutines.Continuation

class p_2(val kind: Int, val target: Any?, val completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        if (kind == 1) (p1 as MutablePreferences)[SessionKeys.SESSION_ID_KEY] = target as String
        return Unit
    }
}
