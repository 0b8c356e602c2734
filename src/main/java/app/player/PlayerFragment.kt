package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui3.FragmentErrorBinding
import com.stick.plugin.R

/** Covers the picture with the error screen while a channel does not start. */
class PlayerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentErrorBinding>(inflater, R.layout.fragment_error, container, false).root
}
