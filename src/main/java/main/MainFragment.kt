package main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.bus.Bus
import app.bus.NoFilesEvent
import app.core.AppGlobals
import app.network.NetworkFragment
import bus.PlaybackEvent
import com.stick.plugin.R
import content.ContentFragment

/**
 * The first screen of StartActivity: the splash with the network check; when there is nothing
 * to update it goes on to the login, or to the player when an account is saved.
 */
class MainFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.container }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(view.id) == null) {
            childFragmentManager.beginTransaction().add(view.id, NetworkFragment()).commit()
        }
        Bus.subscribe(viewLifecycleOwner, NoFilesEvent::class) {
            if (AppGlobals.config.getLogin().isNullOrEmpty()) {
                childFragmentManager.beginTransaction().replace(view.id, ContentFragment()).commit()
            } else {
                Bus.send(PlaybackEvent)
            }
        }
    }
}
