// databinding's InverseBindingListener (served, databinding-common) as the R8-merged TaggedDispatcher
// implements it: onChange is written onInputChanged.
package app.input

import androidx.databinding.InverseBindingListener

interface InputListener : InverseBindingListener {
    fun onInputChanged()

    override fun onChange() = onInputChanged()
}
