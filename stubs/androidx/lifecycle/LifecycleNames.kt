// lifecycle and savedstate (served) under the R8 names the merged DeferredTask uses: ViewModelStoreOwner
// (y0_2), an owner's getLifecycle (g), Lifecycle.addObserver (a), and an owner's view model store (c),
// default factory (n) and default creation extras (b).
package androidx.lifecycle

import androidx.savedstate.SavedStateRegistryOwner

typealias y0_2 = ViewModelStoreOwner

fun SavedStateRegistryOwner.g(): Lifecycle = lifecycle

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

/** An owner's getViewModelStore, getDefaultViewModelProviderFactory and getDefaultViewModelCreationExtras. */
fun ViewModelStoreOwner.c(): ViewModelStore = viewModelStore

fun HasDefaultViewModelProviderFactory.n(): ViewModelProvider.Factory = defaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.b(): androidx.lifecycle.viewmodel.CreationExtras = defaultViewModelCreationExtras
