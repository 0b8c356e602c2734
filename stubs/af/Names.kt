// kotlinx-coroutines' CancellableContinuation (served) under the name R8 gave it, and an R8-merged lambda
// class (t_2) of okio (not served): kind 22 is ResourceFileSystem's keepPath on a zip entry, which leaves
// out class files.
package af

typealias h_2<T> = kotlinx.coroutines.CancellableContinuation<T>

class t_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? = !(entry as qf.g_2).canonicalPath.endsWith(".class", ignoreCase = true)
}
