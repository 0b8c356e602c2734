// Stands in for play-services-basement's Preconditions.checkNotEmpty under the name the
// measurement code gives it.
package common

object LogUtil {
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
}
