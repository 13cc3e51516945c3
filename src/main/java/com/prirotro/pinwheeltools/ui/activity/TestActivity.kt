/*
 * An empty screen that only inflates its binding, with a static helper to open it.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.content.Context
import android.content.Intent
import com.prirotro.pinwheeltools.databinding.ActivityTestBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity

class TestActivity : BaseActivity<ActivityTestBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityTestBinding =
        ActivityTestBinding.inflate(layoutInflater)

    override fun onViewCreated() {

    }
}
