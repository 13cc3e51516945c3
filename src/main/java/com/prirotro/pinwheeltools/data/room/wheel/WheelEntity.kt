/*
 * Maps one row of the wheels table; an id of 0 lets Room assign the key on insert, and isDefault
 * is stored as is_default.
 */
package com.prirotro.pinwheeltools.data.room.wheel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wheels")
data class WheelEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo
    var title: String,
    @ColumnInfo(name = "is_default")
    var isDefault: Boolean = false,
    @ColumnInfo(name = "wheel_json")
    var wheelJson: String
)
