/*
 * Base model for one-shot loads. load marks LOADING and starts a LoadCallback, which runs the
 * subclass's fetch in the background. That callback then fills resultData or errorEvent and moves
 * state to COMPLETE or ERROR.
 */
package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.CodedValue
import app.iptv.api.IptvClient
import app.iptv.api.ApiException
import app.iptv.api.ApiResult
import core.AdsHolder
import org.json.JSONException
import app.state.LoadState
import java.io.IOException

abstract class LoadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once from the shared AdsHolder when the model is built, not on each load.
     */
    val api: IptvClient = AdsHolder.api
    val state: MutableLiveData<LoadState> = MutableLiveData()
    val errorEvent: MutableLiveData<CodedValue> = MutableLiveData()
    val resultData: MutableLiveData<Any?> = MutableLiveData()

    fun load() {
        state.value = LoadState.LOADING
        LoadCallback(this).execute(0)
    }

    @Throws(IOException::class, InterruptedException::class, JSONException::class, ApiException::class)
    abstract fun fetch(): ApiResult<Any?>

}
