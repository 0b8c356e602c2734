package app.migration

/**
 * Holds whether the legacy movie-position migration is running; the update check waits for it.
 */
object MigrationFlag {
    @Volatile
    @JvmField
    var running = false
}
