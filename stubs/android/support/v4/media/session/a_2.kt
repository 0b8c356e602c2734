// Stands in for the R8-merged class that holds Room's readers of a table's foreign-key column pairs and
// of one index (Room keeps them private); they are written as its extensions in stubs/app/movie/LibraryNames.kt.
package android.support.v4.media.session

object a_2
