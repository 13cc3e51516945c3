/*
 * Callback that rotateWheelToTarget invokes once its spin animation ends.
 */
package com.prirotro.pinwheeltools.ui.widget.wheel

interface OnRotationListener {
    fun onFinishRotation()
}
