/*
 * Settings screen that binds each control either to a stored preference or to another activity.
 * The start-to-collect switch is set from SPManager before its listener is attached, so the
 * initial value is not written back, and later toggles are saved at once. The share, feedback,
 * agreement and privacy buttons each launch an activity. The last two pass a title string and a
 * page address to WebActivity and get underlined text.
 */
package com.prirotro.pinwheeltools.ui.fragment

import android.graphics.Paint
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.FragmentSetBinding
import com.prirotro.pinwheeltools.ui.activity.other.FeedbackActivity
import com.prirotro.pinwheeltools.ui.activity.other.ShareActivity
import com.prirotro.pinwheeltools.ui.activity.other.WebActivity
import com.prirotro.pinwheeltools.ui.base.BaseFragment
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.SPManager

class SetFragment : BaseFragment<FragmentSetBinding>() {

    override fun getViewBinding(): FragmentSetBinding {
        return FragmentSetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        binding.switchStart.isChecked = SPManager.isStartToCollect()
        binding.switchStart.setOnCheckedChangeListener { _, isChecked ->
            SPManager.setStartToCollect(isChecked)
        }
        binding.btnShare.setOnClickListener {
            ShareActivity.start(requireContext())
        }
        binding.btnFeedback.setOnClickListener {
            FeedbackActivity.start(requireContext())
        }
        binding.btnUserAgree.setOnClickListener {
            WebActivity.start(
                requireContext(),
                getString(R.string.user_agree),
                "http://www.vendor-site.example/protocol/user_agreement.html"
            )
        }
        binding.btnPrivate.setOnClickListener {
            WebActivity.start(
                requireContext(),
                getString(R.string.xy_private),
                "http://www.vendor-site.example/protocol/tools_privacy.html"
            )
        }
        // Prefixes the version name with "v", so a version name of 1.2.0 shows as "v1.2.0".
        binding.tvVersion.text = "v${CommonUtils.getVersionName()}"
        // The underline flag is added to the existing paint flags, so anti-aliasing stays.
        binding.btnUserAgree.paint.flags = binding.btnUserAgree.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.btnPrivate.paint.flags = binding.btnPrivate.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }


    companion object {

        fun newInstance() = SetFragment()
    }
}
