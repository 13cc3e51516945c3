/*
 * Permission categories, each pairing a fixed integer value with a display label through
 * IPermissionEnum.
 */
package com.prirotro.pinwheeltools.utils

enum class PermissionEnum(val value:Int): IPermissionEnum {
    CAMERA(10001) {
        override val permissionText: String
            get() = "Camera"
    },
    NOTIFICATION(10002) {
        override val permissionText: String
            get() = "Notifications"
    },
    PHOTO(10003) {
        override val permissionText: String
            get() = "Photo"
    },
    RECORD(10004) {
        override val permissionText: String
            get() = "Record"
    },
    WRITE(10005) {
        override val permissionText: String
            get() = "Write"
    },
    /**
     * OTHER has a different integer value range from the other constants and an empty label.
     */
    OTHER(100100){
        override val permissionText: String
            get() = ""
    }
}
