package app.data

/** A search result shown by its title. */
abstract class TitledItem(val title: String)
