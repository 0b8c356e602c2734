/*
 * Room database whose only DAO is MovieDao, implemented by MovieDatabase_Impl.
 */
package by.renvitro.iptv.vod.impl.database

import androidx.room.RoomDatabase

import dao.MovieDao

abstract class MovieDatabase : RoomDatabase() {
    abstract fun getMovieDao(): MovieDao
}
