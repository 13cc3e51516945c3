package com.prirotro.pinwheeltools.data.room.cdtime

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isDefault is stored as an integer 0 or 1, which the default queries compare against.
 */
@Entity(tableName = "cd_time_items")
data class CdTimeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    var title:String,
    @ColumnInfo(name = "isDefault", defaultValue = "0")
    var isDefault:Boolean = false,
    @ColumnInfo(name = "cdTime")
    var cdTime:String
)
