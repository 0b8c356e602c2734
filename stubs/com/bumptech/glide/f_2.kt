// Stands in for a bag of static helpers that R8 merged under this name from unserved and served
// libraries: play-services-tasks' Tasks.forResult (q) and Tasks.whenAll (z), and okio's buffer (i) over a
// file handle's source.
package com.bumptech.glide

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object f_2 {
    @JvmStatic
    fun q(result: Any?): Task<Any?> = Tasks.forResult(result)

    @JvmStatic
    fun i(source: java.io.InputStream): qf.ZipSource = qf.ZipSource(java.io.BufferedInputStream(source))

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun z(tasks: Collection<Task<*>>): Task<Any?> = Tasks.whenAll(tasks) as Task<Any?>
}
