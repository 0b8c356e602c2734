/*
 * Room calls this delegate to build and check the movie database's one table: it creates or drops
 * MovieEntity and, on open, reads the live table back, compares it with the expected two-column
 * shape and returns a failure that prints both when they differ.
 */
package by.renvitro.iptv.vod.impl.database

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/** Creates and checks the MovieEntity table (Room's open-helper delegate of MovieDatabase_Impl). */
class MovieTableDelegate : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `MovieEntity` (`id` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `MovieEntity`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Both columns are NOT NULL as in the CREATE statement; primary-key position 1 makes id
        // the key and 0 leaves link out of it, and no foreign keys or indices are expected.
        val expected = TableInfo("MovieEntity", mapOf(
            "id" to TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "link" to TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        ), emptySet(), emptySet())
        val found = TableInfo.read(db, "MovieEntity")
        return if (expected == found) RoomOpenHelper.ValidationResult(true, null)
        else RoomOpenHelper.ValidationResult(false, "MovieEntity(by.renvitro.iptv.vod.impl.database.MovieEntity).\n Expected:\n$expected\n Found:\n$found")
    }

    companion object {
        const val IDENTITY_HASH = "3c1b5bd0b1f0a5e2c9d8a0f4e6b7c2d1"
    }
}
