/*
 * Base class for screens that fetch one result into three LiveData fields. If shouldLoad is true,
 * the constructor sets LOADING and starts ViewModelCallback, which calls createRequest and writes
 * dataState or errorState before the final load state.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AdsHolder
import app.iptv.api.IptvClient
import app.iptv.api.ApiResult
import app.state.LoadState

abstract class BaseViewModel(shouldLoad: Boolean = true) : ViewModel() {
    val loadState: MutableLiveData<Any?> = MutableLiveData()
    val errorState: MutableLiveData<Any?> = MutableLiveData()
    val dataState: MutableLiveData<Any?> = MutableLiveData()
    val api: IptvClient = AdsHolder.api

    init {
        if (shouldLoad) {
            loadState.value = LoadState.LOADING
            ViewModelCallback(this).execute(0L)
        }
    }

    /**
     * Called by ViewModelCallback.doInBackground, possibly from within this constructor's load.
     */
    abstract fun createRequest(): ApiResult<Any?>
}
