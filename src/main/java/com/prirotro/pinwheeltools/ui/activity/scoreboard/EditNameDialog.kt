/*
 * Collects one line of text, either a team name or a score, and passes it to onProceed. The type
 * given to editNameDialogShow decides in onViewCreated which title appears and whether input is
 * restricted. The right button refuses empty text with a toast; otherwise it calls onProceed and
 * closes.
 */
package com.prirotro.pinwheeltools.ui.activity.scoreboard

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogEditNameBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class EditNameDialog : BaseKtDialog<DialogEditNameBinding>() {
    // 0 edits a team name, any other value edits a score
    private var type: Int = 0
    override fun getViewBinding() = DialogEditNameBinding.inflate(layoutInflater)
    override fun setCanceledOnTouchOutside(): Boolean = true
    /**
     * Receives the entered text; the default does nothing, so callers set it before the user
     * confirms.
     */
    var onProceed: ((txt: String) -> Unit) = {}
    override fun onViewCreated() {
        if (type == 0) {
            binding.tvTitle.setText(getString(R.string.input_team))
        } else {
            binding.tvTitle.setText(getString(R.string.input_score))
            binding.edInput.inputType = InputType.TYPE_CLASS_NUMBER
            // Digits only, at most three characters, so scores run from 0 to 999.
            binding.edInput.filters = arrayOf<InputFilter>(LengthFilter(3))
        }
        binding.btnLeft.setOnClickListener { dismiss() }
        binding.btnRight.setOnClickListener {
            val name = binding.edInput.text.toString()
            // Empty input keeps the dialog open, so onProceed never receives an empty string.
            if (name.isEmpty()) {
                showToast(getString(R.string.input_text))
                return@setOnClickListener
            }
            onProceed(name)
            dismiss()
        }
    }
    fun editNameDialogShow(fragmentManager: FragmentManager, tag: String, type: Int) {
        show(fragmentManager, tag)
        this.type = type
    }
}
