package com.prirotro.pinwheeltools.data.room.collect

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing id 0 lets Room generate the key on insert.
 */
@Entity(tableName = "tool_items")
data class ToolEntity(
    @PrimaryKey(autoGenerate = true)
    val id:Int,
    val titleStr:String,
    val iconRes:Int,
    val action:String,
    val type:Int
)
