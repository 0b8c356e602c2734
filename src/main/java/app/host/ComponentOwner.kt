/*
 * Gives a Fragment-bound component its own Lifecycle, SavedStateRegistry and ViewModelStore, and
 * supplies the defaults that ViewModel providers use to create ViewModels against it. The
 * lifecycle registry and the saved-state controller are built together on the first read of
 * lifecycle, savedStateRegistry or viewModelStore. After that read, the caller drives state
 * through handleLifecycleEvent. The creation extras and the default factory are rebuilt on every
 * access from the fragment's current context and arguments.
 */
package app.host

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.fragment.app.Fragment

/**
 * Владелец Lifecycle, SavedStateRegistry и ViewModelStore для [Fragment]; инициализируется лениво.
 */
internal class ComponentOwner(
    private val fragment: Fragment,
    private val store: ViewModelStore,
) : LifecycleOwner, SavedStateRegistryOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    /**
     * Null until ensureInitialized runs, and the non-null asserts below depend on that call having
     * happened.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    private var savedStateRegistryController: SavedStateRegistryController? = null

    /**
     * Throws NullPointerException if no read of lifecycle, savedStateRegistry or viewModelStore
     * has come first, because only ensureInitialized creates the registry.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry!!.handleLifecycleEvent(event)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            var application: Application? = null
            // Unwraps ContextWrapper layers, starting from the application context, until it finds
            // an Application; a base context that is not a wrapper ends the loop with application
            // still null.
            var current: Context? = fragment.requireContext().applicationContext
            while (current != null) {
                if (current is Application) {
                    application = current
                    break
                }
                val base = (current as? ContextWrapper)?.baseContext
                current = base
            }
            return MutableCreationExtras().apply {
                // APPLICATION_KEY is set only when that lookup succeeded, so AndroidViewModel
                // creation through these extras depends on it.
                if (application != null) {
                    set(AndroidViewModelFactory.APPLICATION_KEY, application)
                }
                set(VIEW_MODEL_STORE_OWNER_KEY, this@ComponentOwner)
                set(SAVED_STATE_REGISTRY_OWNER_KEY, this@ComponentOwner)
                fragment.arguments?.let { args ->
                    set(DEFAULT_ARGS_KEY, args)
                }
            }
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(fragment.requireActivity().application, this, fragment.arguments)

    override val lifecycle: Lifecycle
        get() {
            ensureInitialized()
            return lifecycleRegistry!!
        }

    private fun ensureInitialized() {
        if (lifecycleRegistry == null) {
            // The registry is stored before the controller is attached, so the nested reads of
            // lifecycle and savedStateRegistry made by performAttach and enableSavedStateHandles
            // find it non-null and do not re-enter this block.
            val registry = LifecycleRegistry(this)
            lifecycleRegistry = registry
            savedStateRegistryController = SavedStateRegistryController.create(this)
            savedStateRegistryController!!.performAttach()
            // Both calls need the lifecycle still in its initial state, and that holds here
            // because the registry was just created.
            enableSavedStateHandles()
        }
    }

    override val savedStateRegistry: SavedStateRegistry
        get() {
            ensureInitialized()
            return savedStateRegistryController!!.savedStateRegistry
        }

    override val viewModelStore: ViewModelStore
        get() {
            ensureInitialized()
            return store
        }
}
