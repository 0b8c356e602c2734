// Stands in for compose-ui's view-interop node (compose, not served) under its R8 name: the view it holds.
package n1

import android.view.View

open class i1_2(@JvmField val J: View) : r0.l_2()
