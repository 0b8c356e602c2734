// Stands in for an R8-merged Runnable class of Crashlytics (not served): kind 12 writes the session's
// rollouts to disk.
package runnables;

import java.util.List;

import common.MetadataHolder;

public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final MetadataHolder metadata;
    private final List<?> rollouts;

    public IndexedRunnable(int kind, MetadataHolder metadata, List<?> rollouts) {
        this.kind = kind;
        this.metadata = metadata;
        this.rollouts = rollouts;
    }

    @Override
    public void run() {
        metadata.writer.writeList(metadata.sessionId, rollouts);
    }
}
