package com.sytevio.playmediaview.database

import androidx.room.RoomDatabase
import app.database.Dao

abstract class PlayViewDatabase : RoomDatabase() {

    abstract fun getDao() : Dao

    companion object {

        @Volatile
        private var instance: PlayViewDatabase? = null
    }

}
