// Glide's Preconditions (served) under the R8 name the MixedHolder calls, with checkNotNull
// written f.
package la

import com.bumptech.glide.util.Preconditions

object w_2 {
    @JvmStatic
    fun <T> f(arg: T): T = Preconditions.checkNotNull(arg)
}
