/*
 * Inflates fragment_auth, binds it to a ContentViewModel kept for this fragment, and reacts to the
 * model: every error value goes to the DispatchLambda, and each switch to COMPLETE sends a
 * PlaybackEvent on the bus.
 */
package content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bus.Bus
import app.handler.DispatchLambda
import app.state.LoadState
import app.ui.channel.LoginBinding
import bus.PlaybackEvent
import com.stick.plugin.R

/**
 * The login screen: the account's refusals are shown as dialogs; a good login starts the player.
 */
class ContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginBinding>(inflater, R.layout.fragment_auth, container, false)
        // Lets the binding follow LiveData used in the layout, stopping when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = ViewModelProvider(this)[ContentViewModel::class.java]
        binding.setViewModel(viewModel)
        val showError = DispatchLambda(1, this, viewModel)
        // Observers use the view's lifecycle, so a recreated view does not keep the old view's
        // observers.
        viewModel.error.observe(viewLifecycleOwner) { showError(it) }
        viewModel.loadState.observe(viewLifecycleOwner) {
            if (it == LoadState.COMPLETE) {
                Bus.send(PlaybackEvent)
            }
        }
        return binding.root
    }
}
