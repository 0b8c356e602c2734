/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served: a Google cloud
 * service that can't be had here. Only what StartActivity calls: the fetch completes at once and activates nothing,
 * as when the service can't be reached.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig internal constructor() {
    /** Fetches and activates the remote values; here there are none, so the task yields false (nothing activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    internal companion object {
        val instance = FirebaseRemoteConfig()
    }
}

/** The remote config of the default app. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
