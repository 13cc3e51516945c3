/*
 * Holds one scoreboard snapshot, with scores kept as text, and flattens it into a Parcel.
 * createFromParcel must read the fields in the same order writeToParcel writes them: the long,
 * then four strings, then an int for isStart.
 */
package com.prirotro.pinwheeltools.ui.activity.scoreboard

import android.os.Parcel
import android.os.Parcelable

// 记分牌历史配置记录
data class ScoreboardConfig(
    var milliseconds: Long,               // 毫秒数
    var leftTeam: String,           // 左边团队名称
    var leftScore: String,          // 左边分数
    var rightTeam: String,          // 右边团队名称
    var rightScore: String,         // 右边分数
    var isStart: Boolean            // 是否开始
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(milliseconds)
        parcel.writeString(leftTeam)
        parcel.writeString(leftScore)
        parcel.writeString(rightTeam)
        parcel.writeString(rightScore)
        // A Boolean is sent as 1 or 0, and any value other than zero reads back as true.
        parcel.writeInt(if (isStart) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScoreboardConfig> {
        override fun createFromParcel(parcel: Parcel): ScoreboardConfig {
            return ScoreboardConfig(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScoreboardConfig?> {
            return arrayOfNulls(size)
        }
    }
}
