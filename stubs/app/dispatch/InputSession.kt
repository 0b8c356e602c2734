// Stands in for compose-foundation's basic text input session (compose, not served): the view it
// opens an input connection on.
package app.dispatch

import android.view.View

open class InputSession(val view: View)
