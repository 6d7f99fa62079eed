/*
 * Room database with one DataEvent table, whose extras column goes through DataEventConverters,
 * kept as a lazily built process-wide singleton.
 */
package com.calravio.xasms

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [DataEvent::class], version = 1, exportSchema = false)
@TypeConverters(DataEventConverters::class)
abstract class DataBaseASMS : RoomDatabase() {
    abstract fun DaoEvent(): DaoEvent

    companion object {
        /**
         * Volatile so an instance built on one thread is seen by others.
         */
        @Volatile
        private var INSTANCE: DataBaseASMS? = null
        fun getDatabase(context: Context): DataBaseASMS {
            return INSTANCE ?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext, DataBaseASMS::class.java, "com.calravio.xasms.v1"
                ).addCallback(object : Callback() {
                    // Only calls super, so the table starts empty with no seed rows.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                }).build().also { INSTANCE = it }
            }
        }
    }

}
