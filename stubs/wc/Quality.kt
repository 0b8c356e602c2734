// Stands in for Crashlytics' app-quality-sessions pieces (firebase-crashlytics, not served) under the names
// R8 gave them: the sessions subscriber (i: whether data collection is on (a.a()) and its store b), the
// store (its file store a, app-quality session id b and session id c) and its persist (h_2.a).
package wc

import java.io.File

fun interface DataCollection {
    fun a(): Boolean
}

class QualityStore(@JvmField val a: File, @JvmField val b: String?) {
    @JvmField
    var c: String? = null
}

class i(@JvmField val a: DataCollection, @JvmField val b: QualityStore)

object h_2 {
    /** Persists the app-quality session id for [sessionId] as an empty marker file named after both. */
    @JvmStatic
    fun a(fileStore: File, aqsId: String?, sessionId: String) {
        if (aqsId == null) return
        fileStore.mkdirs()
        File(fileStore, "aqs.$aqsId").delete()
        File(fileStore, "aqs.$sessionId.$aqsId").createNewFile()
    }
}
