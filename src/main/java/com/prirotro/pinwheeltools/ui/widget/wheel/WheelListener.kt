/*
 * Callbacks for wheel events: open, start, error, close and reward.
 */
package com.prirotro.pinwheeltools.ui.widget.wheel

interface WheelListener {
    fun onOpen()
    fun onStart()
    fun onError(message: String)
    fun onClose()
    fun onReward(pos: Int)
}
