/*
 * A contract for any type that supplies a readable label through permissionText.
 */
package com.prirotro.pinwheeltools.utils

interface IPermissionEnum{
    val permissionText: String
}
