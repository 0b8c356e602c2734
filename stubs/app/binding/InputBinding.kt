// Stands in for an unidentified library holder the R8-merged TaggedDispatcher is built around (kind 18):
// an EditText, and the value a continuation later reads from it.
package app.binding

import android.widget.EditText

class InputBinding(val view: EditText?) {
    var value: Any? = null
}
