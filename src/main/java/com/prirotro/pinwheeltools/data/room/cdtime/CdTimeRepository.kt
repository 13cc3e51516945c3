/*
 * Process-wide singleton that passes each call straight to CdTimeDao. It gets the DAO from
 * AppDatabase.getDatabase() when the single instance is built, so the database must be obtainable
 * on the first getInstance call. setDefaultItem goes through the transactional updateDefault
 * rather than the separate reset and set queries.
 */
package com.prirotro.pinwheeltools.data.room.cdtime

import com.prirotro.pinwheeltools.data.room.AppDatabase

/**
 * CD时间记录页面仓库任务IO
 */
class CdTimeRepository private constructor(){
    private val cdTimeDao: CdTimeDao = AppDatabase.getDatabase().cdTimeDao()

    /**
     * 添加新的CD时间记录
     */
    suspend fun insertCdTime(entity:CdTimeEntity) = cdTimeDao.insertCdTime(entity)

    /**
     * 获取全部CD时间记录
     */
    suspend fun getAllCdTimes() = cdTimeDao.getAllCdTime()

    /**
     * 删除全部CD时间记录
     */
    suspend fun deleteAllCdTimes() = cdTimeDao.deleteAllCdTimes()

    /**
     * 删除指定CD时间记录
     */
    suspend fun deleteCdTimeById(id: Long) = cdTimeDao.deleteCdTimeById(id)

    /**
     * 根据id查询数据
     */
    suspend fun getCdTimeById(id: Long) = cdTimeDao.getCdTimeById(id)

    /**
     * 更新数据
     */
    suspend fun updateCdTime(entity: CdTimeEntity) = cdTimeDao.updateCdTime(entity)

    /**
     * 获取默认值
     */
    suspend fun getDefaultItem() = cdTimeDao.getDefault()

    /**
     * 设置默认值
     */
    suspend fun setDefaultItem(id: Long) = cdTimeDao.updateDefault(id)

    companion object{
        @Volatile
        private var instance:CdTimeRepository? = null

        // The volatile field and the repeated null check inside synchronized let concurrent first
        // calls create only one repository.
        fun getInstance():CdTimeRepository{
            return instance ?: synchronized(this){
                instance ?: CdTimeRepository().also {
                    instance = it
                }
            }
        }
    }
}
