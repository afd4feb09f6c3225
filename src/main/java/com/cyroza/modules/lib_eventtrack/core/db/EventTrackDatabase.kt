/*
 * Room database holding the basic and extra event-info tables, handed out as one lazily built
 * process-wide instance whose two DAO properties reach each table.
 */
package com.cyroza.modules.lib_eventtrack.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ads.EventBasicInfo
import dao.BasicInfoDao
import app.ads.EventExtraInfo
import app.ads.ExtraInfoDao

@Database(entities = [EventBasicInfo::class, EventExtraInfo::class], version = 1, exportSchema = false)
abstract class EventTrackDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: EventTrackDatabase? = null

        fun getInstance(context: Context): EventTrackDatabase {
            // Double-checked locking: the first read serves the common case, and the second read
            // inside the lock stops two threads that both saw null from building two databases.
            return INSTANCE ?: synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = buildDatabase(context)
                    INSTANCE = instance
                }
                instance
            }
        }

        private fun buildDatabase(context: Context): EventTrackDatabase {
            return Room.databaseBuilder(
                context,
                EventTrackDatabase::class.java, "event-track-database"
            ).build()
        }
    }

    abstract val eventBasicInfoDao: BasicInfoDao

    abstract val eventExtraInfoDao: ExtraInfoDao
}
