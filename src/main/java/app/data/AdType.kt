package app.data

/** Kind of ad; MESSAGE is what an empty ad store reads back. */
enum class AdType {
    MESSAGE,
    TEXT,
    IMAGE,
    VIDEO
}
