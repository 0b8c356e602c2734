package app.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

typealias ChannelListViewModel = ChannelViewModel
typealias AlertDialogBuilder = AlertDialog.Builder
typealias ActiveDialog = AlertDialog
typealias LoadStateHolder = ObservableField<Any?>

/** The value of an observable flag or field, read (and written) as a property. */
val ObservableBoolean.value: Boolean get() = get()

var <T> ObservableField<T>.value: T
    get() = get()
    set(value) = set(value)
