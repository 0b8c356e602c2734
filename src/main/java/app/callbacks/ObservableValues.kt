package app.callbacks

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** The value of an observable flag or field, read (and written) as a property. */
val ObservableBoolean.value: Boolean get() = get()

var <T> ObservableField<T>.value: T
    get() = get()
    set(value) = set(value)
