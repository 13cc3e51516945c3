/*
 * Base for fragment dialogs built on a view binding. onCreateView asks the subclass for its
 * binding, calls the no-argument onViewCreated hook so views can be wired, and returns the binding
 * root. In onStart the overridable set* hooks are read into private fields and applied to the
 * window's layout params: size as a fraction of the screen, gravity, dim amount and outside-touch
 * cancelling. The binding exists only between onCreateView and onDestroyView.
 */
package com.prirotro.pinwheeltools.ui.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.prirotro.pinwheeltools.App

abstract class BaseKtDialog<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because the backing field is
     * null then.
     */
    protected val binding get() = _binding!!

    /**
     * Stays 0.8 unless setWidthPercent returns non-zero, so subclasses get 80% width by default.
     * In onStart a value of 0 would mean wrap content.
     */
    private var widthPercent = 0.8f
    private var heightPercent = 0f
    private var gravity = Gravity.CENTER
    private var transparency = 0.6f

    //点击外部是否取消
    open fun setCanceledOnTouchOutside() = false

    //设置位置
    open fun setGravity() = Gravity.CENTER

    //设置占宽百分比
    open fun setWidthPercent() = 0f

    //设置占高百分比
    open fun setHeightPercent() = 0f

    //设置透明度
    open fun setTransparency() = 0.6f

    //自定义子类创建界面方法
    abstract fun getViewBinding(): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The hook runs before the root is returned, so binding is already set when subclasses
        // touch their views.
        _binding = getViewBinding()
        onViewCreated()
        return binding.root
    }

    //dialog创建完毕后
    abstract fun onViewCreated()

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the attributes are reapplied each time the dialog becomes
        // visible.
        val mWindow = dialog!!.window ?: return
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //获取当前的参数
        val attr = mWindow.attributes
        widthPercent()
        heightPercent()
        initGravity()
        transparency()
        setCanceled()
        // Example: a 1920 px tall screen with heightPercent 0.5 gives 960 px. The default of 0
        // keeps wrap content.
        attr.height =
            if (heightPercent == 0f) WindowManager.LayoutParams.WRAP_CONTENT else (getScreenHeight() * heightPercent).toInt()

        attr.width =
            if (widthPercent == 0f) WindowManager.LayoutParams.WRAP_CONTENT else (getScreenWidth() * widthPercent).toInt()
        attr.gravity = gravity
        attr.dimAmount = transparency
        attr.horizontalMargin = 0f
        attr.verticalMargin = 0f
        attr.x = 0
        attr.y = 0
        attr.alpha = 1.0f
        // Zero means no window animation style resource is used.
        attr.windowAnimations = 0
        mWindow.attributes = attr
    }

    open fun setCanceled() {
        dialog?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
    }

    private fun initGravity() {
        // A hook returning 0 is skipped, which leaves the CENTER default.
        if (setGravity() != 0) {
            gravity = setGravity()
        }
    }

    private fun widthPercent() {
        if (setWidthPercent() != 0f) {
            widthPercent = setWidthPercent()
        }
    }

    private fun heightPercent() {
        if (setHeightPercent() != 0f) {
            heightPercent = setHeightPercent()
        }
    }

    private fun transparency() {
        // Unlike width and height, this is taken as is, so a hook returning 0 turns dimming off.
        transparency = setTransparency()
    }

    private fun getScreenWidth(): Int {
        // Measures the default display through the application instance, so percentages are
        // fractions of the display's pixel size.
        val wm = App.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    private fun getScreenHeight(): Int {
        val wm = App.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    //隐藏软键盘
    fun hideSoftInput(view: View) {
        val manager = dialog?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    //禁止物理返回键
    fun setBanBackBtn() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so neither its down nor its up event
        // reaches the dialog's cancel handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    fun showToast(content: String) {
        Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT).show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
