package args

/** The arguments of a screen opened at a position (DeferredTask kind 11 makes them from its view model). */
data class PositionArgs(val position: Int)
