package androidx.lifecycle

/** Observer under the name R8 gave it where the code implements it: d receives each value. */
interface d0_2<T> : Observer<T> {
    fun d(value: T)

    override fun onChanged(value: T) = d(value)
}
