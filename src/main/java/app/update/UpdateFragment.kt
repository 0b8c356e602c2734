/*
 * Inflates the update screen with data binding and gets UpdateViewModel from this fragment's
 * store. On the first view creation it fills the view model's queue from the "list" argument and
 * starts processing on the view model's background executor. The binding then receives the view
 * model and an ItemBinding for the rows, and finish is observed for the view's lifecycle.
 */
package app.update

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DeferredTask

import app.components.SwitchDelegate as ButtonAction
import app.data.ApkFile as UpdateFile
import app.item.ItemFile as UpdateItem
import app.ui.channel.FragmentUpdateBinding
import me.tatarka.bindingcollectionadapter2.ItemBinding

import androidx.databinding.DataBindingUtil

class UpdateFragment : Fragment() {

    val viewModel = lazy(DeferredTask(8, this))

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate(layoutInflater, com.stick.plugin.R.layout.fragment_update, group, false)
                as FragmentUpdateBinding
        binding.lifecycleOwner = this
        // The key follows the form ViewModelProvider uses for its default lookup, so the same view
        // model comes back from this store when the view is made again.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = UpdateViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val vm = (provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
                as UpdateViewModel).also { vm ->
            // A view made again over the same view model (the screen recreated) adds and downloads nothing more.
            arguments?.getParcelableArrayList<UpdateFile>("list")?.takeIf { vm.items.isEmpty() }?.let { list ->
                with(vm) {
                    items.addAll(list.map { UpdateItem(it) })
                    // processNext is submitted to the service executor, so downloading, waiting
                    // and installing happen off the main thread; names is set right after from the
                    // items just added, whether or not processing has begun.
                    service.execute { processNext() }
                    names.set(items.joinToString("\n") { it.apkFile.name })
                }
            }
        }
        vm.finish.observe(viewLifecycleOwner) { }
        binding.setViewModel(vm)

        binding.setItem(ItemBinding.of(ButtonAction(9)))

        return binding.root
    }
}
