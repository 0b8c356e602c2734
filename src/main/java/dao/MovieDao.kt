/*
 * Stores and looks up movie page links in MovieEntity with plain SQL on the Room database; insert
 * overwrites any row with the same id, and getLink gives null for an unknown id.
 */
package dao

import androidx.room.RoomDatabase

/** The MovieEntity table (id TEXT primary key, link TEXT): a movie's page link by its id. */
class MovieDao(private val db: RoomDatabase) {
    fun insert(id: String, link: String) {
        db.assertNotSuspendingTransaction()
        val statement = db.compileStatement("INSERT OR REPLACE INTO `MovieEntity` (`id`,`link`) VALUES (?,?)")
        db.beginTransaction()
        try {
            statement.bindString(1, id)
            statement.bindString(2, link)
            statement.executeInsert()
            db.setTransactionSuccessful()
        } finally {
            // Runs even when binding or inserting throws; without setTransactionSuccessful the
            // write is rolled back.
            db.endTransaction()
            statement.close()
        }
    }

    fun getLink(id: String): String? {
        db.assertNotSuspendingTransaction()
        return db.query("SELECT `link` FROM `MovieEntity` WHERE `id` = ?", arrayOf(id)).use { if (it.moveToFirst()) it.getString(0) else null }
    }
}
