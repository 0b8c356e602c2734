package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.c0_2
import app.data.CodedValue
import app.iptv.api.IptvClient
import app.iptv.api.ApiException
import app.iptv.api.ApiResult
import core.AdsHolder
import org.json.JSONException
import app.state.LoadState
import java.io.IOException

/**
 * Subclasses supply fetch; load drives state from LOADING to COMPLETE or ERROR through
 * LoadCallback.
 */
abstract class LoadViewModel(application: Application) : AndroidViewModel(application) {

    val api: IptvClient = AdsHolder.api
    val state: c0_2<LoadState> = c0_2()
    val errorEvent: c0_2<CodedValue> = c0_2()
    val resultData: c0_2<Any?> = c0_2()

    fun load() {
        // LOADING is set before the request starts.
        state.g(LoadState.LOADING)
        LoadCallback(this).execute(0)
    }

    @Throws(IOException::class, InterruptedException::class, JSONException::class, ApiException::class)
    abstract fun fetch(): ApiResult<Any?>

}
