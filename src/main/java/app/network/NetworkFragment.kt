package app.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.channel.FragmentSplashBinding
import com.stick.plugin.R
import compose.state.ActionDispatcher

/**
 * The splash screen: the network check and the update list. The list, filtered for this box,
 * is posted as FilesEvent, or NoFilesEvent when nothing is to be installed.
 */
class NetworkFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSplashBinding>(inflater, R.layout.fragment_splash, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = ViewModelProvider(this)[NetworkViewModel::class.java]
        binding.setModel(viewModel)
        val filter = ActionDispatcher(3, this)
        viewModel.resultData.observe(viewLifecycleOwner) { filter(it) }
        return binding.root
    }
}
