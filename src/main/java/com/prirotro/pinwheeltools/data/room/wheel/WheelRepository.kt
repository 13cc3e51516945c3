/*
 * Forwards every wheel read and write unchanged to the DAO of the shared AppDatabase. A single
 * instance comes from getInstance, and the DAO is fetched when that instance is built, so
 * AppDatabase.getDatabase must already work before the first call.
 */
package com.prirotro.pinwheeltools.data.room.wheel

import com.prirotro.pinwheeltools.data.room.AppDatabase

class WheelRepository private constructor() {

    private val wheelDao: WheelDao = AppDatabase.getDatabase().wheelDao()

    suspend fun insertWheel(entity: WheelEntity) {
        wheelDao.insertWheel(entity)
    }

    suspend fun getAllWheels(): List<WheelEntity> {
        return wheelDao.getAllWheels()
    }

    suspend fun deleteAllWheels() {
        wheelDao.deleteAllWheels()
    }

    suspend fun deleteWheelById(id: Long) {
        wheelDao.deleteWheelById(id)
    }

    suspend fun getWheelById(id: Long): WheelEntity {
        return wheelDao.getWheelById(id)
    }

    suspend fun updateWheel(entity: WheelEntity) {
        wheelDao.updateWheel(entity)
    }

    suspend fun getDefaultItem(): WheelEntity? {
        return wheelDao.getDefault()
    }

    /**
     * Clearing and setting run in one transaction, so no reader sees two default wheels midway; an
     * unknown id leaves none default.
     */
    suspend fun setDefaultItem(id: Long) {
        wheelDao.updateDefault(id)
    }

    companion object {
        @Volatile
        private var instance: WheelRepository? = null

        fun getInstance(): WheelRepository {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside synchronized stops two racing threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: WheelRepository().also {
                    instance = it
                }
            }
        }
    }
}
