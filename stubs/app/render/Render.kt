// Stand in for unidentified library targets of the R8-merged TaskRunnable: an export holder whose
// controller is updated (kind 11), and a reference counter (kind 12).
package app.render

fun interface ExportController {
    fun update()
}

class ExportHolder(val controller: ExportController)

class RefCounter(@JvmField var count: Int)
