/*
 * Shows a confirm-or-cancel dialog whose title, message and right-button label come from a fixed
 * table keyed by type. Each showX method displays the dialog and records its type. onViewCreated
 * then resolves the three strings, binds them, and wires both buttons so that the caller's
 * callback runs before the dialog is dismissed.
 */
package com.prirotro.pinwheeltools.ui.dialog

import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogTwoButtonBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class TwoButtonDialog : BaseKtDialog<DialogTwoButtonBinding>() {
    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_SCORE_CLEAR = 2
        const val TYPE_TIME_DELETE_ALL = 3
        const val TYPE_CLEAR_BOARD = 4
        const val TYPE_READ_PERMISSION = 5
        const val TYPE_NOTIFY = 6
        const val TYPE_RECORD = 7
    }

    /**
     * Takes one of the TYPE_ constants. A value of 0, or anything outside 1 to 7, matches no
     * branch, so the three strings below are displayed exactly as they stand.
     */
    var type = 0
    /**
     * Overwritten in onViewCreated for every known type. For an unmatched type, whatever the
     * caller stored here before the view was built is shown instead.
     */
    var titleStr = ""
    var contentStr = ""
    var sureStr = ""

    override fun getViewBinding(): DialogTwoButtonBinding =
        DialogTwoButtonBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        // Every branch uses the same tip title. Permission cases pair their message with an apply
        // label, while the clearing cases use a plain confirm label.
        when (type) {
            TYPE_CAMERA -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.camera_apply)
                sureStr = getString(R.string.start_apply)
            }

            TYPE_SCORE_CLEAR -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.clear_all_data)
                sureStr = getString(R.string.sure)
            }

            TYPE_TIME_DELETE_ALL -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.clear_all_record)
                sureStr = getString(R.string.sure)
            }

            TYPE_CLEAR_BOARD -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.clear_drawboard)
                sureStr = getString(R.string.sure)
            }

            TYPE_READ_PERMISSION -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.photo_apply)
                sureStr = getString(R.string.start_apply)
            }

            TYPE_NOTIFY -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.notification_apply)
                sureStr = getString(R.string.start_apply)
            }

            TYPE_RECORD -> {
                titleStr = requireContext().getString(R.string.tip)
                contentStr = getString(R.string.decibel_apply)
                sureStr = getString(R.string.start_apply)
            }
        }
        binding.title.text = titleStr
        binding.content.text = contentStr
        binding.btnRight.text = sureStr
        // Each button runs its callback first and then dismisses the dialog, so the caller's code
        // runs once per click.
        binding.btnLeft.setOnClickListener {
            onCancel()
            dismiss()
        }

        binding.btnRight.setOnClickListener {
            onProceed()
            dismiss()
        }
    }

    /**
     * Defaults to a no-op, so a caller that never assigns it gets only dismissal. The listener
     * reads the property at click time, so it can be assigned any time before the click.
     */
    var onProceed: () -> Unit = {}

    var onCancel: () -> Unit = {}

    /**
     * Like every show method here, this sets type after show(). The commit runs later, so the
     * value is in place by the time the view is built.
     */
    fun showCameraPermission(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_CAMERA
    }

    fun showClearScore(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_SCORE_CLEAR
    }

    fun showDeleteAllTime(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_TIME_DELETE_ALL
    }

    fun showClearBoard(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_CLEAR_BOARD
    }

    fun showReadPermission(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_READ_PERMISSION
    }

    fun showNotifyPermission(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_NOTIFY
    }

    fun showRecordPermission(fragmentManager: FragmentManager, tag: String?) {
        this.show(fragmentManager, tag)
        type = TYPE_RECORD
    }

    /**
     * Returns false, whereas TopTipDialog returns true. Only the two button listeners invoke
     * onProceed and onCancel, so a dismissal by any other route calls neither.
     */
    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }
}
