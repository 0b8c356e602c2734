package app.search

import androidx.lifecycle.c0_2
import androidx.lifecycle.u0_2
import app.core.AdsHolder
import app.iptv.api.IptvClient
import app.iptv.api.ApiResult
import app.state.LoadState

abstract class BaseViewModel(shouldLoad: Boolean = true) : u0_2() {
    val loadState: c0_2<Any?> = c0_2()
    val errorState: c0_2<Any?> = c0_2()
    val dataState: c0_2<Any?> = c0_2()
    val api: IptvClient = AdsHolder.api

    init {
        // With shouldLoad false, loadState is left unset and no request is started from the
        // constructor.
        if (shouldLoad) {
            loadState.g(LoadState.LOADING)
            ViewModelCallback(this).execute(0L)
        }
    }

    abstract fun createRequest(): ApiResult<Any?>
}
