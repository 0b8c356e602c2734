// Stands in for play-services-measurement's EES config (not served): the parsed config of one app.
package com.google.android.gms.internal.measurement

class e0_2(val appId: String, val payload: ByteArray)
