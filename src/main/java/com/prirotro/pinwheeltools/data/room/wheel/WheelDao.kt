package com.prirotro.pinwheeltools.data.room.wheel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface WheelDao {
    /**
     * Pass id 0 so the primary key is generated.
     */
    @Insert
    suspend fun insertWheel(pathEntity: WheelEntity)

    @Query("SELECT * FROM wheels")
    suspend fun getAllWheels(): List<WheelEntity>

    @Query("DELETE FROM wheels")
    suspend fun deleteAllWheels()

    @Query("DELETE FROM wheels WHERE id = :id")
    suspend fun deleteWheelById(id: Long)

    @Query("SELECT * FROM wheels WHERE id = :id")
    suspend fun getWheelById(id: Long): WheelEntity

    @Update
    suspend fun updateWheel(entity: WheelEntity)

    @Query("UPDATE wheels SET is_default = 0")
    suspend fun resetAllDefaults()

    @Query("UPDATE wheels SET is_default = 1 WHERE id = :id")
    suspend fun setDefault(id: Long)

    // Clears every default flag, then marks the given wheel as default
    @Transaction
    suspend fun updateDefault(id: Long) {
        // Reset must run first; setting before resetting would clear the new default too. The
        // transaction keeps readers from seeing zero defaults between the two statements.
        resetAllDefaults()
        setDefault(id)
    }

    /**
     * Returns null when no row is marked default, e.g. on a fresh database.
     */
    @Query("SELECT * FROM wheels WHERE is_default = 1")
    suspend fun getDefault(): WheelEntity?
}
