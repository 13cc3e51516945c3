/*
 * Full-width menu anchored to the bottom. Two entries report a code to onProceed, and a third
 * opens the permission settings page; each entry closes the dialog. type only picks the label of
 * the collect entry.
 */
package com.prirotro.pinwheeltools.ui.dialog

import android.graphics.Paint
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogMainSetBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.prirotro.pinwheeltools.utils.CommonUtils

class MainSetDialog : BaseKtDialog<DialogMainSetBinding>() {

    private var type = 0

    var onProceed: (Int) -> Unit = {}

    override fun getViewBinding() = DialogMainSetBinding.inflate(layoutInflater)

    override fun onViewCreated() {

        // A type of 0 shows the remove label and any other value shows the add label. Either way
        // the click reports code 0.
        if (type == 0) {
            binding.addCollect.text = getString(R.string.remove_collect)
        } else {
            binding.addCollect.text = getString(R.string.add_collect)
        }

        binding.addCollect.setOnClickListener {
            onProceed.invoke(0)
            dismiss()
        }

        binding.addShortCut.setOnClickListener {
            // Code 1 is reported for the shortcut entry, and code 0 for the collect entry.
            onProceed.invoke(1)
            dismiss()
        }

        binding.goSetShort.setOnClickListener {
            CommonUtils.startSetPermissionPage(requireContext())
            dismiss()
        }

        // Plain assignment makes underline the only paint flag on this text.
        binding.goSetShort.paint.flags = Paint.UNDERLINE_TEXT_FLAG


    }

    fun showDialog(
        fragmentManager: FragmentManager,
        tag: String,
        type: Int,
    ) {
        show(fragmentManager, tag)
        this.type = type
    }

    override fun setCanceledOnTouchOutside() = true

    /**
     * 1 means the full screen width. Returning 0 would fall back to the base class's 80%.
     */
    override fun setWidthPercent() = 1F

    override fun setGravity() = Gravity.BOTTOM

}
