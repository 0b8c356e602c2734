// material's BottomSheetBehavior (served) with its package-private view reference and internal state
// setter, for the R8 names the listener uses.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

public final class BottomSheetBehaviorNames {
    private BottomSheetBehaviorNames() {}

    public static <V extends View> WeakReference<V> viewRef(BottomSheetBehavior<V> behavior) {
        return behavior.viewRef;
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
