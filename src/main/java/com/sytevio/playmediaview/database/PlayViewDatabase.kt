/*
 * Keeps one Room database per process, built lazily, and exposes its data access object.
 */
package com.sytevio.playmediaview.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.Dao

abstract class PlayViewDatabase : RoomDatabase() {

    abstract fun getDao() : Dao

    companion object {

        @Volatile
        private var instance: PlayViewDatabase? = null

        /** The app's one database, built on first use. */
        fun getInstance(context: Context): PlayViewDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock so that two threads that both saw null build only
                // one database; using applicationContext keeps the database from holding an
                // activity.
                instance ?: Room.databaseBuilder(context.applicationContext, PlayViewDatabase::class.java, "playview_database")
                    .build().also { instance = it }
            }
    }

}
