/*
 * Dialog that shows scanned text and reports which button was pressed through onProceed: 0 for
 * sure, 1 for copy and 2 for cancel. It dismisses itself after each press. Callers assign
 * onProceed before the dialog is shown.
 */
package com.prirotro.pinwheeltools.ui.activity.scancode

import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.databinding.DialogScanResultBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class ScanResultDialog : BaseKtDialog<DialogScanResultBinding>() {
    var content = ""
    var onProceed: (which: Int) -> Unit = {}
    override fun getViewBinding() = DialogScanResultBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        binding.tvContent.text = content
        binding.btnSure.setOnClickListener {
            onProceed.invoke(0)
            dismiss()
        }
        binding.btnCopy.setOnClickListener {
            onProceed.invoke(1)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            onProceed.invoke(2)
            dismiss()
        }
    }

    fun showScanResultDialog(fragmentManager: FragmentManager, tag: String, content: String) {
        show(fragmentManager, tag)
        // Setting content after show works because fragment transactions commit asynchronously, so
        // the view is built, and content read, after this returns.
        this.content = content
    }

    /**
     * A tap outside the dialog closes it without running any button callback, so onProceed is not
     * invoked.
     */
    override fun setCanceledOnTouchOutside() = true

}
