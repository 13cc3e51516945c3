/*
 * Text-entry dialog with two buttons: the left one just closes it, and the right one passes
 * non-empty input to onProceed and then closes it.
 */
package com.prirotro.pinwheeltools.ui.dialog

import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogEditContentBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class EditContentDialog : BaseKtDialog<DialogEditContentBinding>() {

    var onProceed: (String) -> Unit = {}

    override fun getViewBinding() = DialogEditContentBinding.inflate(layoutInflater)

    override fun onViewCreated() {

        binding.btnLeft.setOnClickListener {
            dismiss()
        }

        binding.btnRight.setOnClickListener {
            val inputStr = binding.edInput.text.toString()
            // Empty input shows a toast and leaves the dialog open without calling onProceed.
            if (inputStr.isEmpty()) {
                showToast(getString(R.string.input_text))
                return@setOnClickListener
            }
            onProceed.invoke(inputStr)
            dismiss()
        }

    }

    override fun setCanceledOnTouchOutside() = true



}
