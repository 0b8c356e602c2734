// Stands in for the statics of media3's DefaultAudioSink (not served; private in ExoPlayer 2.19) that the
// release task reads: the lock, the number of releases pending, and the executor they run on,
// shut down once the last one is done.
package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoadCallback {
    public static final Object lock = new Object();
    public static int activeCount;
    public static ExecutorService executor;

    private LoadCallback() {}

    /** Runs a release on the shared executor, made on first use. */
    public static void submit(Runnable release) {
        synchronized (lock) {
            if (executor == null) executor = Executors.newSingleThreadExecutor();
            activeCount++;
            executor.execute(release);
        }
    }
}
