// Stands in for an unidentified library helper the R8-merged TaggedDispatcher (kind 19) holds over a
// TextView.
package app.text

import android.widget.TextView

class TextViewHelper(val view: TextView)
