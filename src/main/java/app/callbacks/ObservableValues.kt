package app.callbacks

/** The value of an observable flag or field, read (and written) as a property. */
val n3.m_2.value: Boolean get() = get()

var <T> n3.o_2<T>.value: T
    get() = get()
    set(value) = set(value)
