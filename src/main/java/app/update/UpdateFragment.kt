package app.update

import app.host.h_2
import app.host.v_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.o0_2

import app.action.ButtonAction
import app.databinding.FragmentUpdateBinding
import app.item.UpdateItem
import app.listener.Button1Lambda
import app.model.UpdateFile

import n3.f_2

class UpdateFragment : v_2() {

    val viewModel = lazy(o0_2(8, this))

    override fun C(inflater: LayoutInflater, group: ViewGroup?): View {
        val binding = f_2.b(o(), com.stick.plugin.R.layout.fragment_update, group, false)
                as FragmentUpdateBinding
        binding.o(this)
        val provider = h_2(c(), n(), b())
        val modelClass = UpdateViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val vm = (provider.t(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
                as UpdateViewModel).also { vm ->
            y?.getParcelableArrayList<UpdateFile>("list")?.let { list ->
                with(vm) {
                    items.addAll(list.map { UpdateItem(it) })
                    service.execute { processNext() }
                    names.e(items.joinToString("\n") { it.file.name })
                }
            }
        }
        vm.finish.e(s()) { }
        binding.setViewModel(vm)

        binding.setOnClick(Button1Lambda(ButtonAction(9)))

        return binding.y
    }
}
