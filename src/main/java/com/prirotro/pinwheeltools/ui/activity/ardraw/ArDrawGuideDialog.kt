/*
 * A one-button guide dialog: getViewBinding inflates its layout, and onViewCreated wires btnSure
 * so that a click dismisses the dialog.
 */
package com.prirotro.pinwheeltools.ui.activity.ardraw

import com.prirotro.pinwheeltools.databinding.DialogArDrawGuideBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class ArDrawGuideDialog: BaseKtDialog<DialogArDrawGuideBinding>() {
    override fun getViewBinding(): DialogArDrawGuideBinding {
        return DialogArDrawGuideBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        binding.apply {
            btnSure.setOnClickListener {
                dismiss()
            }

        }
    }

    /**
     * Answers false to the base dialog's outside-touch cancel query.
     */
    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }


}
