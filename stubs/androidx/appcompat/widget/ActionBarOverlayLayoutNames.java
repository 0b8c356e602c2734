// appcompat's ActionBarOverlayLayout (served) with its package-private top animator and fling flag, read
// and written where the library keeps them, for the R8 names the listener uses.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public final class ActionBarOverlayLayoutNames {
    private ActionBarOverlayLayoutNames() {}

    public static ViewPropertyAnimator getTopAnimator(ActionBarOverlayLayout layout) {
        return layout.mCurrentActionBarTopAnimator;
    }

    public static void setTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    public static boolean isAnimatingForFling(ActionBarOverlayLayout layout) {
        return layout.mAnimatingForFling;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
