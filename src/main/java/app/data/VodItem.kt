/*
 * Identifies a VOD movie by its VOD and movie ids, titled by name.
 */
package app.data

class VodItem(val vodId: String, val movieId:  String, name: String): TitledItem(name)
