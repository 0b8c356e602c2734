package app.search

import androidx.lifecycle.c0_2
import androidx.lifecycle.ViewModel
import app.core.AdsHolder
import app.iptv.api.ApiBase
import app.iptv.api.ApiResult
import app.status.LoadState

abstract class BaseViewModel(shouldLoad: Boolean = true) : ViewModel() {
    val loadState: c0_2<Any?> = c0_2()
    val errorState: c0_2<Any?> = c0_2()
    val dataState: c0_2<Any?> = c0_2()
    val api: ApiBase = AdsHolder.api

    init {
        // With shouldLoad false, loadState is left unset and no request is started from the
        // constructor.
        if (shouldLoad) {
            loadState.g(LoadState.LOADING)
            ViewModelCallback(this).start(0L)
        }
    }

    abstract fun createRequest(): ApiResult<Any?>
}
