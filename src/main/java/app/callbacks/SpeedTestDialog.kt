/*
 * Inflates fragment_speedtest and binds it to this fragment's SummaryViewModel. Each results list
 * the view model posts is turned into strings written back to its data field. start runs only
 * after the observer is registered.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.handler.DispatchLambda
import app.summary.SummaryViewModel
import app.ui.channel.SummaryBinding
import com.stick.plugin.R

/** The speed test of the account's servers, one labelled line per server (fragment_speedtest). */
class SpeedTestDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SummaryBinding>(inflater, R.layout.fragment_speedtest, container, false)
        val viewModel = ViewModelProvider(this)[SummaryViewModel::class.java]
        // Binding updates follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(viewModel)
        // Each result goes through DispatchLambda kind 10 with the summary view and the full list;
        // a result that is not a String fails the cast.
        viewModel.results.observe(viewLifecycleOwner) { results ->
            viewModel.data.value = results.map { DispatchLambda(10, binding.summaryView, results).invoke(it) as String }
        }
        viewModel.start()
        return binding.root
    }
}
