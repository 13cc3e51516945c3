/*
 * Declares a Room database holding the countdown and wheel tables and hands out a single
 * process-wide instance. getDatabase lazily builds it on first use with double-checked locking,
 * and callers then reach the tables through the two DAO accessors.
 */
package com.prirotro.pinwheeltools.data.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.prirotro.pinwheeltools.App
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeDao
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelDao
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity

/**
 * Changing either entity's schema requires raising this version, or Room rejects the existing
 * on-disk database.
 */
@Database(entities = arrayOf(CdTimeEntity::class, WheelEntity::class), version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun wheelDao(): WheelDao
    abstract fun cdTimeDao(): CdTimeDao

    companion object {
        /**
         * Volatile makes a write by one thread visible to the unlocked read in getDatabase on
         * other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Second check under the lock. This return leaves getDatabase directly, so a
                // thread that waited while another built the instance reuses it.
                INSTANCE?.let { return it }
                // Built from the App-level context, so the instance is not tied to any Activity.
                val instance = Room.databaseBuilder(
                    App.getInstance(),
                    AppDatabase::class.java,
                    "qetools_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
