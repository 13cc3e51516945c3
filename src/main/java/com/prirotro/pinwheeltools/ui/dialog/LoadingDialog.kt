/*
 * Plain Dialog, not a fragment, that shows a rotating image and an optional caption. The caller
 * keeps the instance and drives it through show, isShowing and dismiss, and the animation runs
 * only between show and dismiss.
 */
package com.prirotro.pinwheeltools.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.utils.CommonUtils

class LoadingDialog constructor(context: Context, contentStr: String = "") {
    private var alertDialog: Dialog
    private val rootView: View
    private val loadImage: ImageView
    private val loadText: TextView
    private val animation: Animation
    private val mContext = context

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false)
        alertDialog = Dialog(context)
        alertDialog.setCanceledOnTouchOutside(false)
        // The back key cancels it, but taps outside do not.
        alertDialog.setCancelable(true)
        alertDialog.setContentView(rootView)
        loadImage = rootView.findViewById(R.id.load_image)
        loadText = rootView.findViewById(R.id.load_text)
        // The caption is made visible only when a non-empty text is passed in.
        if (contentStr.isNotEmpty()) {
            loadText.text = contentStr
            loadText.visibility = View.VISIBLE
        }
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading)
    }

    fun show() {
        alertDialog.show()

        // On each show the window is resized to a 110 dp square, centred and without dim. The
        // animation starts only when a window exists.
        val window = alertDialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = CommonUtils.dpToPx(mContext, 110f)
            layoutParams.height = CommonUtils.dpToPx(mContext, 110f)
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = 0f //无背景效果
            layoutParams.windowAnimations = R.style.IOSPhotoDialog
            layoutParams.verticalMargin = 0.0f
            window.attributes = layoutParams
            window.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.bg_r10,
                    null
                )
            )

            loadImage.startAnimation(animation)
        }

    }

    fun isShowing() = alertDialog.isShowing

    /**
     * The animation is cancelled first, so the image stops before the window is removed.
     */
    fun dismiss() {
        animation.cancel()
        alertDialog.dismiss()
    }

}
