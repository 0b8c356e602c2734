package app.util2;

import android.os.StrictMode;

public abstract class StrictModeHelper {

    /**
     * Permits unsafe intent launches on the given VM policy builder and returns it for chaining.
     */
    public static StrictMode.VmPolicy.Builder allowUnsafeIntents(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
