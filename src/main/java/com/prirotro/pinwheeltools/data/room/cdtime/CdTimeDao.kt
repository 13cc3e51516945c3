/*
 * Room data-access interface for cd_time_items: insert, lookup by id or in full, update, deletes,
 * and one default row. updateDefault clears every isDefault flag and then sets it on the given id
 * inside one transaction, so readers never see the in-between state; if the id matches no row, no
 * row stays default.
 */
package com.prirotro.pinwheeltools.data.room.cdtime

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface CdTimeDao {

    /**
     * Returns the generated row id of the inserted entity.
     */
    @Insert
    suspend fun insertCdTime(entity: CdTimeEntity):Long

    @Query("SELECT * FROM cd_time_items WHERE id=:id")
    suspend fun getCdTimeById(id:Long): CdTimeEntity

    @Update
    suspend fun updateCdTime(entity: CdTimeEntity)

    @Query("SELECT * FROM cd_time_items")
    suspend fun getAllCdTime(): List<CdTimeEntity>

    // 查询默认值（isDefault为1的第一条）
    @Query("SELECT * FROM cd_time_items WHERE isDefault = 1 LIMIT 1")
    suspend fun getDefault(): CdTimeEntity?

    @Query("DELETE FROM cd_time_items")
    suspend fun deleteAllCdTimes()

    @Query("DELETE FROM cd_time_items WHERE id = :id")
    suspend fun deleteCdTimeById(id: Long)

    // 重置：把所有cd_time_items的isDefault设为0
    @Query("UPDATE cd_time_items SET isDefault=0")
    suspend fun resetAllDefaults()

    // 设默认：指定id的cd_time_items，isDefault设为1
    @Query("UPDATE cd_time_items SET isDefault=1 WHERE id = :id")
    suspend fun setDefault(id:Long)

    // 一键切换默认（先重置所有→再指定id设默认，事务保证一致性）
    @Transaction
    suspend fun updateDefault(id: Long) {
        resetAllDefaults() // 先全部设为0
        setDefault(id)     // 再指定id设为1
    }

}
