// Stands in for Crashlytics' RolloutAssignment (firebase-crashlytics, not served): one rollout as a
// crash report carries it.
package report;

public final class RolloutAssignmentRecord {
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    public RolloutAssignmentRecord(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RolloutAssignmentRecord)) return false;
        RolloutAssignmentRecord r = (RolloutAssignmentRecord) o;
        return rolloutId.equals(r.rolloutId) && parameterKey.equals(r.parameterKey) && parameterValue.equals(r.parameterValue)
                && variantId.equals(r.variantId) && templateVersion == r.templateVersion;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
