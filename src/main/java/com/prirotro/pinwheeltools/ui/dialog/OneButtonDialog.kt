/*
 * One-button notice whose title, message and button label come from its public fields. The button
 * calls onProceed and then closes, and outside taps also close it. showNetworkDialog sets type to
 * TYPE_NETWORK, which swaps in fixed texts.
 */
package com.prirotro.pinwheeltools.ui.dialog

import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.databinding.DialogOneButtonBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class OneButtonDialog : BaseKtDialog<DialogOneButtonBinding>() {

    var type: Int = 0
    var titleStr: String = ""
    var contentStr: String = ""
    var sureStr: String = ""
    var onProceed: () -> Unit = {}

    override fun getViewBinding() = DialogOneButtonBinding.inflate(layoutInflater)

    override fun onViewCreated() {


        // TYPE_NETWORK replaces the caller's strings with the fixed network notice.
        if (type == TYPE_NETWORK) {
            titleStr = "提示"
            contentStr = "网络不可用，请联网后重试。"
            sureStr = "确定"
        }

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
        type = TYPE_NETWORK
    }

    override fun setCanceledOnTouchOutside() = true


    companion object {

        /**
         * This is the only type value that changes behaviour. 0 or any other value keeps the
         * caller's strings.
         */
        const val TYPE_NETWORK = 1

    }

}
