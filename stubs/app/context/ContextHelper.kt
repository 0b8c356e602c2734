// Stands in for an unidentified library helper the R8-merged TaggedDispatcher (kind 29) holds over a
// context.
package app.context

import android.content.Context

class ContextHelper(val context: Context, val kind: Int, val flag: Boolean)
