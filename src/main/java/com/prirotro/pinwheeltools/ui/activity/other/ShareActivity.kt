/*
 * Shows a logo that spins without stopping and offers two ways to pass on the app's download
 * address: copy it to the clipboard and confirm with a toast, or pass it to
 * CommonUtils.startShareUrl. onViewCreated starts the rotation before it attaches the click
 * listeners. Both buttons use the same literal address.
 */
package com.prirotro.pinwheeltools.ui.activity.other

import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityShareBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.CommonUtils

class ShareActivity : BaseActivity<ActivityShareBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShareActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityShareBinding {
        return ActivityShareBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        logoRotate()
        binding.copyLink.setOnClickListener {
        //复制文本代码
            CommonUtils.copyToBoard("http://www.app-download.example/download/tools.apk")
            showToast(getString(R.string.down_url_copy))
        }
        binding.shareLink.setOnClickListener {
            CommonUtils.startShareUrl(this , "http://www.app-download.example/download/tools.apk")
        }
    }

    private fun logoRotate(){
        // Pivot values of 0.5f relative to the view make the logo turn around its own centre, not
        // around its top-left corner.
        val anim: Animation = RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        // With a linear interpolator and infinite repeats, the logo turns at a steady 120 degrees
        // per second (360 degrees over 3000 ms) and does not pause between turns.
        anim.duration = 3000
        anim.repeatCount = Animation.INFINITE
        anim.interpolator = LinearInterpolator()
        binding.ivLogo.startAnimation(anim)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
