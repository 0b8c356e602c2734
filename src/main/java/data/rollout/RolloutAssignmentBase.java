/*
 * Base type for rollout assignments; its static initializer sets NONE to 0 and registers
 * ValueEncoder.INSTANCE for this class and RolloutAssignment on a new EncoderConfig.
 */
package data.rollout;

import encoding.EncoderConfig;

public abstract class RolloutAssignmentBase {
    public static final int NONE;

    static {
        NONE = 0;
        EncoderConfig encoderConfig = new EncoderConfig();
        encoderConfig.registerEncoder(RolloutAssignmentBase.class, ValueEncoder.INSTANCE);
        encoderConfig.registerEncoder(RolloutAssignment.class, ValueEncoder.INSTANCE);
    }
}
