/*
 * Immutable value holding one rollout assignment: rollout ID, variant ID, parameter key and value,
 * and template version. equals, hashCode and toString all use exactly these five fields, so
 * instances with the same values behave alike as set members, as in the HashSet kept by
 * RolloutsState.
 */
package data.rollout;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    /**
     * The parameter order differs from the field order: variantId comes second here, before the
     * parameter key.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) ((RolloutAssignmentBase) obj);
            // Fields are compared in order and the first mismatch returns false; the string fields
            // must be non-null, since equals is called on them.
            if (this.rolloutId.equals(rolloutAssignment.rolloutId)) {
                if (this.variantId.equals(rolloutAssignment.variantId)) {
                    if (this.parameterKey.equals(rolloutAssignment.parameterKey)) {
                        if (this.parameterValue.equals(rolloutAssignment.parameterValue)) {
                            if (this.templateVersion == rolloutAssignment.templateVersion) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.parameterValue.hashCode();
        long version = this.templateVersion;
        // Each string hash is folded in with XOR and a multiply by 1000003. The version's high and
        // low 32 bits are then XORed together, so versions 0 and 4294967297 both fold to 0 and are
        // told apart only by equals.
        return (int) ((version >>> 32) ^ version) ^ ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ hashCode) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutId=");
        builder.append(this.rolloutId);
        builder.append(", variantId=");
        builder.append(this.variantId);
        builder.append(", parameterKey=");
        builder.append(this.parameterKey);
        builder.append(", parameterValue=");
        builder.append(this.parameterValue);
        builder.append(", templateVersion=");
        return builder.append(this.templateVersion).append("}").toString();
    }
}
