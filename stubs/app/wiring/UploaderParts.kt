// Stands in for the parts a datatransport-runtime Uploader factory (not served) is built from.
package app.wiring

class UploaderParts(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
)
