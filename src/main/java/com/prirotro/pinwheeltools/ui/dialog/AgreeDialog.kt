package com.prirotro.pinwheeltools.ui.dialog

import com.prirotro.pinwheeltools.databinding.DialogAgreeBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.prirotro.pinwheeltools.utils.SPManager

/**
 * The privacy terms shown over the first-run guide: agreeing stores it and closes the dialog;
 * declining leaves the app.
 */
class AgreeDialog : BaseKtDialog<DialogAgreeBinding>() {

    override fun getViewBinding() = DialogAgreeBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        // Back and outside taps cannot close it, so the only ways out are the two buttons.
        isCancelable = false
        binding.btnAgree.setOnClickListener {
            // Stored before dismissing, so the agreement is kept even if the host goes away next.
            SPManager.setAgreePrivacyAgree()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            // Declining finishes the host activity rather than only the dialog.
            requireActivity().finish()
        }
    }
}
