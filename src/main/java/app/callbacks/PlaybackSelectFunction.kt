package app.callbacks

import app.repository.vodRepository
import by.renvitro.iptv.ui.main.MainActivity
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted function reference; [kind] selects which bound receiver is invoked.
 */
class PlaybackSelectFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Kind 0 expects a String and a MainActivity receiver; any other type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val url = p1 as String
                val activity = receiver as MainActivity
                // Outside VOD mode true is always passed; in VOD mode the parser's hls
                // value is used.
                val hls = when (activity.inVodMode) {
                    true -> activity.apiService.vodRepository.parser.hls
                    else -> true
                }
                activity.playStream(url, hls)
            }
            else -> {}
        }
        return Unit
    }
}
