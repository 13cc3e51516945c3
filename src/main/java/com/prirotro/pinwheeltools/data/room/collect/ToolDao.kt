/*
 * Room inserts for tool_items: one entity returning its new row id, or a list.
 */
package com.prirotro.pinwheeltools.data.room.collect

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface ToolDao {

    @Insert
    suspend fun insertEntity(entity: ToolEntity):Long

    @Insert
    suspend fun insertAll(entities:List<ToolEntity>)

}
