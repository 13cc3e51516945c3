/*
 * Blocking network notice. The back key and outside taps are disabled, fixed texts are shown, and
 * the single button calls onProceed and then closes the dialog.
 */
package com.prirotro.pinwheeltools.ui.dialog

import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.databinding.DialogNetworkBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class NetworkDialog : BaseKtDialog<DialogNetworkBinding>() {

    var titleStr: String = ""
    var contentStr: String = ""
    var sureStr: String = ""
    var onProceed: () -> Unit = {}

    override fun getViewBinding() = DialogNetworkBinding.inflate(layoutInflater)

    override fun onViewCreated() {

        setBanBackBtn()
        // These assignments run on every view creation and overwrite any values a caller set on
        // the fields before showing.
        titleStr = "提示"
        contentStr = "网络不可用，请联网后重试。"
        sureStr = "确定"

        binding.title.text = titleStr
        binding.content.text = contentStr
        binding.btnSure.text = sureStr

        binding.btnSure.setOnClickListener {
            onProceed.invoke()
            dismiss()
        }

    }

    fun showNetworkDialog(fragmentManager: FragmentManager, tag: String?) {
        show(fragmentManager, tag)
    }

    /**
     * Matches setBanBackBtn, so the setCanceled call in onStart keeps outside taps disabled.
     */
    override fun setCanceledOnTouchOutside() = false

}
