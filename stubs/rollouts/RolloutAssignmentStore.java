// Stands in for Crashlytics' RolloutAssignmentList (firebase-crashlytics, not served): the rollouts of
// the session, at most maxSize of them.
package rollouts;

import java.util.ArrayList;
import java.util.List;

public class RolloutAssignmentStore {
    private final int maxSize;
    private final List<Object> assignments = new ArrayList<>();

    public RolloutAssignmentStore(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Replaces the rollouts with the first maxSize of the given ones; false when they are unchanged. */
    public synchronized boolean replace(List<?> rollouts) {
        List<?> kept = rollouts.size() > maxSize ? rollouts.subList(0, maxSize) : rollouts;
        if (assignments.equals(kept)) return false;
        assignments.clear();
        assignments.addAll(kept);
        return true;
    }

    public synchronized List<Object> assignments() {
        return new ArrayList<>(assignments);
    }
}
