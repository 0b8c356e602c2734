// Stand in for unidentified library helpers the R8-merged TaggedDispatcher (kind 27) picks by API level.
package app.compat

open class Api28Helper(val kind: Int)

open class LegacyHelper(val kind: Int)
