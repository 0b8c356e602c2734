// Stands in for Crashlytics' UserMetadata (firebase-crashlytics, not served), with the fields the
// Crashlytics code reads: the session it belongs to, the user id (versionRef), the rollouts
// (rolloutStore), the disk writer and the workers that write.
package common;

import java.util.concurrent.atomic.AtomicMarkableReference;

import metadata.MetadataWriter;
import rollouts.RolloutAssignmentStore;
import workers.BackgroundWorkers;

public class MetadataHolder {
    public final String sessionId;
    public final MetadataWriter writer;
    public final BackgroundWorkers workers;
    public final RolloutAssignmentStore rolloutStore = new RolloutAssignmentStore(128);
    public final AtomicMarkableReference<String> versionRef = new AtomicMarkableReference<>(null, false);

    public MetadataHolder(String sessionId, MetadataWriter writer, BackgroundWorkers workers) {
        this.sessionId = sessionId;
        this.writer = writer;
        this.workers = workers;
    }
}
