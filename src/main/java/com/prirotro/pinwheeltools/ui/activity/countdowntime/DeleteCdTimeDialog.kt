/*
 * Confirmation dialog that shows contentStr as its message; the right button runs onProceed and
 * then dismisses, while the left button only dismisses.
 */
package com.prirotro.pinwheeltools.ui.activity.countdowntime

import androidx.fragment.app.FragmentManager

import com.prirotro.pinwheeltools.databinding.DialogDeleteCdtimeBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class DeleteCdTimeDialog : BaseKtDialog<DialogDeleteCdtimeBinding>() {
    //处理逻辑
    var onProceed: () -> Unit = {}
    var contentStr = ""

    override fun getViewBinding() = DialogDeleteCdtimeBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        binding.content.text = contentStr
        binding.btnLeft.setOnClickListener {
            dismiss()
        }
        binding.btnRight.setOnClickListener {
            onProceed()
            dismiss()
        }

    }

    fun deleteCdTimeDialogShow(fragmentManager: FragmentManager, tag: String, contentStr: String) {
        show(fragmentManager, tag)
        // The text is read only when onViewCreated binds it, so it must be set before the view is
        // built; show() commits a fragment transaction, which runs later.
        this.contentStr = contentStr
    }
    override fun setCanceledOnTouchOutside() = true

}
