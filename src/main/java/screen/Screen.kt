package screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** A screen's view model: the position it shows (DeferredTask kind 11). */
open class ScreenViewModel : ViewModel() {
    var position = 0
}

/** A screen's binding, carrying its view model. */
class ScreenBinding(var viewModel: ScreenViewModel?)

/** A screen whose view model comes from its binding (DeferredTask kind 10). */
open class ScreenFragment : Fragment() {
    lateinit var binding: ScreenBinding
}
