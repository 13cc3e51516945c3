/*
 * Shows a full-width dialog pinned to the top of the screen, with one line of text that explains a
 * permission request. The caller passes a PermissionEnum value to showTipPermission, and
 * onViewCreated maps it to one of four strings.
 */
package com.prirotro.pinwheeltools.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogTopTipBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum

class TopTipDialog : BaseKtDialog<DialogTopTipBinding>() {

    /**
     * Holds a PermissionEnum value. Any value outside the four handled cases leaves the content
     * text as the layout defines it.
     */
    var type = 0

    override fun getViewBinding(): DialogTopTipBinding = DialogTopTipBinding.inflate(layoutInflater)


    override fun onViewCreated() {
        when (type) {
            PermissionEnum.CAMERA.value -> binding.content.text = getString(R.string.camera_apply)
            PermissionEnum.PHOTO.value -> binding.content.text = getString(R.string.photo_apply)
            PermissionEnum.NOTIFICATION.value -> binding.content.text = getString(R.string.notification_apply)
            PermissionEnum.RECORD.value -> binding.content.text = getString(R.string.decibel_apply)
        }
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setGravity(): Int {
        return Gravity.TOP
    }

    override fun setWidthPercent(): Float = 1F

    /**
     * show() only commits a fragment transaction, and FragmentManager runs it later, so setting
     * type afterwards still takes effect before the view is built.
     */
    fun showTipPermission(fragmentManager: FragmentManager, tag: String?, type: Int) {
        this.show(fragmentManager, tag)
        this.type = type
    }
}
