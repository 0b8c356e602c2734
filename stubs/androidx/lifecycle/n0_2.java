// lifecycle-viewmodel-savedstate's SavedStateHandleSupport (served; its accessor of the owner's
// SavedStateHandlesVM is internal to Kotlin) under the name R8 gave it, with that accessor written e.
package androidx.lifecycle;

public final class n0_2 {
    private n0_2() {}

    public static Object e(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
