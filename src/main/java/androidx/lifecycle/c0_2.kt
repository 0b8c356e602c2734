package androidx.lifecycle

import android.os.Looper

/**
 * MutableLiveData under the name the view models use: g sets the value (posted when called off
 * the main thread), i posts it, d reads it, e/f observe, h stops observing.
 */
open class c0_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun g(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun i(value: T) = postValue(value)

    fun d(): T? = getValue()

    fun set(value: T) = g(value)

    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun f(observer: Observer<in T>) = observeForever(observer)

    fun h(observer: Observer<in T>) = removeObserver(observer)
}
