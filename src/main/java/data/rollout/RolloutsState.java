/*
 * Wraps a set of rollout assignments and compares by set contents, so two states holding equal
 * assignments in any order are equal and hash alike.
 */
package data.rollout;

import java.util.HashSet;

public final class RolloutsState {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet hashSet) {
        // The given set is stored, not copied, so later changes to it show through equals,
        // hashCode and toString.
        this.rolloutAssignments = hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsState) {
            RolloutsState rolloutsState = (RolloutsState) obj;
            return this.rolloutAssignments.equals(rolloutsState.rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
