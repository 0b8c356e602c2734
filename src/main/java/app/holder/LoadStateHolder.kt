package app.holder

/** The observable value holder under the name the network check uses. */
typealias LoadStateHolder<T> = androidx.databinding.ObservableField<T>
