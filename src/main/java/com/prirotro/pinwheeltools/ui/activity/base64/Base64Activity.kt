/*
 * Converts text to and from Base64. One input field feeds both buttons: one decodes its text and
 * the other encodes it, each through Base64Util, and either result is written to the same output
 * view. A copy icon puts the output on the clipboard and shows a toast.
 */
package com.prirotro.pinwheeltools.ui.activity.base64

import android.content.Context
import android.content.Intent
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityBase64Binding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.Base64Util
import com.prirotro.pinwheeltools.utils.CommonUtils

/**
 *描述：base64互相转换
 */
class Base64Activity : BaseActivity<ActivityBase64Binding>() {
    override fun getViewBinding() = ActivityBase64Binding.inflate(layoutInflater)
    override fun onViewCreated() {
        initListener()
    }

    private fun initListener() {
        // Decoding reads the same input field as encoding does, and empty input returns early, so
        // the previous output stays on screen.
        binding.btnToNormal.setOnClickListener {
            val etNormal = binding.etNormal.text.toString()
            if (etNormal.isEmpty()) return@setOnClickListener
            binding.tvBase64.text = Base64Util.decodeFromBase64(etNormal)
        }
        binding.btnToBase.setOnClickListener {
            val etNormal = binding.etNormal.text.toString()
            if (etNormal.isEmpty()) return@setOnClickListener
            binding.tvBase64.text = Base64Util.encodeToBase64(etNormal)
        }
        // Nothing is copied and no toast shows while the output is empty, for example before the
        // first conversion.
        binding.ivCopy.setOnClickListener {
            val tvBase64 = binding.tvBase64.text.toString()
            if (tvBase64.isEmpty()) return@setOnClickListener
            CommonUtils.copyToBoard(tvBase64)
            showToast(getString(R.string.already_copy))
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, Base64Activity::class.java)
            context.startActivity(starter)
        }
    }
}
