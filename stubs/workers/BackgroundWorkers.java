// Stands in for Crashlytics' CrashlyticsWorkers (firebase-crashlytics, not served): the single worker
// that writes to disk in order.
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundWorkers {
    public final ExecutorService diskWrite = Executors.newSingleThreadExecutor();
}
