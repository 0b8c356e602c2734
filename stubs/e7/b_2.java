// savedstate's Recreator (served; internal to Kotlin) under the name R8 gave it: the observer that, once
// the owner is created, recreates the components registered for it.
package e7;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

public final class b_2 implements LifecycleEventObserver {
    private final Recreator recreator;

    public b_2(SavedStateRegistryOwner owner) {
        recreator = new Recreator(owner);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        recreator.onStateChanged(source, event);
    }
}
