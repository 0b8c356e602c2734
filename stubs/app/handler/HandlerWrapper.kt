// Stands in for kotlinx-coroutines-android's internal HandlerContext (the main-thread dispatcher on a
// handler): the public HandlerDispatcher that Handler.asCoroutineDispatcher() gives.
package app.handler

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias HandlerWrapper = HandlerDispatcher

fun HandlerWrapper(handler: Handler): HandlerWrapper = handler.asCoroutineDispatcher()
