/*
 * Hosts a drawing board screen. It loads a saved DrawBoardConfig, applies its stroke widths and
 * pen color to drawBoardView, and wires the toolbar buttons to draw modes, undo and redo, full
 * screen, clearing, saving and a background image. Pen color and width changes are written back
 * into the same mConfig object and saved through SPManager. Two fields carry choices between
 * handlers: curDrawType lets the pen button restore the last shape mode, and curSetColorType tells
 * the shared color picker whether the pen or the background is being changed. A background image
 * comes from PhotoManager, directly or after a permission prompt, and is loaded by Glide off the
 * main thread.
 */
package com.prirotro.pinwheeltools.ui.activity.drawboard

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityDrawboardBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.EditContentDialog
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawBoardActivity : BaseActivity<ActivityDrawboardBinding>() {
    /**
     * These three values only pick which tool button setCurUse highlights; they are never passed
     * to drawBoardView, whose modes are set separately.
     */
    private val TYPE_PEN: Int = 0
    private val TYPE_ERASER: Int = 1
    private val TYPE_MOSAIC: Int = 2

    /**
     * Holds 0 to 3, written only by the four shape buttons, and read by the pen button to restore
     * the matching mode after the eraser, mosaic or text mode was used.
     */
    private var curDrawType: Int = 0  //当前绘制类型
    /**
     * Set by the popup buttons just before showColorPicker opens, and read only in the picker's
     * positive callback.
     */
    private var curSetColorType: Int = 0  // 当前修改颜色的类型  0为修改笔颜色 1为修改背景颜色
    /**
     * Assigned first in onViewCreated, before any handler that reads or saves it can run. It is
     * changed in place and saved whole, so every saved setting survives each save.
     */
    private lateinit var mConfig: DrawBoardConfig

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DrawBoardActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initPhotoManager, which runs before the click handlers and the permission
     * subscription that call takeSingleAlbum.
     */
    lateinit var photoManager: PhotoManager

    override fun getViewBinding() = ActivityDrawboardBinding.inflate(layoutInflater)

    /**
     * The config must load before the width and color setup below. setCurUse(TYPE_PEN) with mode 1
     * matches curDrawType's starting 0, so the pen button later restores the same mode.
     */
    override fun onViewCreated() {
        mConfig = SPManager.getDrawBoardConfig()
        initPhotoManager()
        initListener()
        setCurUse(TYPE_PEN)
        binding.drawBoardView.setLineStrokeWidth(mConfig.penWidth)  //设置画笔默认宽度
        binding.drawBoardView.setEraserStrokeWidth(mConfig.eraserWidth)  //设置橡皮檫的默认宽度
        binding.drawBoardView.setMosaicStrokeWidth(mConfig.mosaicWidth)  //设置马赛克笔的默认宽度
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
        // penColor must hold a form such as the #AARRGGBB value that showColorPicker writes.
        binding.drawBoardView.setPaintColor(Color.parseColor(mConfig.penColor))
        binding.curPenColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mConfig.penColor)))
        binding.drawBoardView.setDrawMode(1)

        // Only a PermissionSuccess event whose Int type equals PHOTO opens the album. This
        // finishes the background image flow when permission first had to be requested, and any
        // other type is ignored.
        lifecycleScope.launch {
            FlowEventBus.subscribe(lifecycle, "PermissionSuccess") { permissionType: Int ->
                run {
                    if (permissionType == PermissionEnum.PHOTO.value) {
                        //设置背景 选择本地图片
                        photoManager.takeSingleAlbum()
                    }
                }
            }
        }

    }


    private fun initListener() {
        binding.btnSetColor.setOnClickListener {
            showColorSetPopup(binding.layoutBottom)
        }
        //  设置笔
        binding.btnPen.setOnClickListener {
            setCurUse(TYPE_PEN)
            // 恢复所选绘制类型对应的绘制模式
            when (curDrawType) {
                0 -> {
                    binding.drawBoardView.setDrawMode(1)
                }

                1 -> {
                    binding.drawBoardView.setDrawMode(3)
                }

                2 -> {
                    binding.drawBoardView.setDrawMode(4)
                }

                3 -> {
                    binding.drawBoardView.setDrawMode(5)
                }
            }
        }
        //  设置橡皮檫
        binding.btnEraser.setOnClickListener {
            setCurUse(TYPE_ERASER)
            // curDrawType is left untouched here, so the pen button can return to the shape used
            // before erasing.
            binding.drawBoardView.setDrawMode(9)
        }
        //  设置马赛克
        binding.btnMosaic.setOnClickListener {
            setCurUse(TYPE_MOSAIC)
            binding.drawBoardView.setDrawMode(10)
        }
        //  撤销
        binding.btnRevoke.setOnClickListener {
            binding.drawBoardView.undo()
        }
        //  前进
        binding.btnAdvance.setOnClickListener {
            binding.drawBoardView.redo()
        }
        // 取消全屏
        binding.ivBiggest.setOnClickListener {
            setFullScreen(false)
        }
        //  全屏
        binding.ivSmallest.setOnClickListener {
            setFullScreen(true)
        }
        //  设置画线方式-画线
        binding.ivDrawLine.setOnClickListener {
            // Each shape button sets the mode and records its index for the pen button. None calls
            // setCurUse, so the tool highlight is not changed here.
            curDrawType = 0
            binding.drawBoardView.setDrawMode(1)
        }
        //  设置画线方式-直线
        binding.ivDrawStraightLine.setOnClickListener {
            curDrawType = 1
            binding.drawBoardView.setDrawMode(3)
        }
        //  设置画线方式-矩形
        binding.ivDrawBoxes.setOnClickListener {
            curDrawType = 2
            binding.drawBoardView.setDrawMode(4)
        }
        //  设置画线方式-椭圆
        binding.ivDrawOval.setOnClickListener {
            curDrawType = 3
            binding.drawBoardView.setDrawMode(5)
        }
        //  设置画线方式-文字
        binding.ivDrawText.setOnClickListener {
            // Asks for the text; a touch on the board then places it.
            val editContentDialog = EditContentDialog()
            // The mode switches to text only when the dialog proceeds with the entered string. If
            // the dialog is dismissed otherwise, the current mode stays as it was.
            editContentDialog.onProceed = {
                //设置画笔类型-文字
                binding.drawBoardView.setDrawMode(7)
                binding.drawBoardView.setDrawText(it)
            }
            editContentDialog.show(supportFragmentManager, "EditContentDialog")
        }
        //  设置画笔、橡皮檫和马赛克笔的宽度
        binding.ivSetWidth.setOnClickListener {
            showSetWidthDialog()
        }
        //  设置背景图片
        binding.ivSetImageBg.setOnClickListener {
            // Without read permission, the user first sees an explanation dialog. Once permission
            // is granted, the album is opened from the PermissionSuccess subscription instead of
            // here.
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                showReadPermissionDialog()
            } else {
                //设置背景 选择本地图片
                photoManager.takeSingleAlbum()
            }
        }
        //  清空画板
        binding.ivClearAll.setOnClickListener {
            showClearDialog()
        }
        //  保存
        binding.ivSave.setOnClickListener {
            val ret = binding.drawBoardView.getResultBitmap()
            // The name carries the current time in milliseconds, so saves made at different
            // moments get different names.
            BitmapUtil.saveBitmap(
                this@DrawBoardActivity,
                ret!!,
                "drawboard_" + System.currentTimeMillis()
            )
            showToast(R.string.save_success)
        }
    }

    /**
     *  设置背景图片---初始化SinglePhotoCallback回调也就是photoManager
     */
    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // Glide's submit().get() blocks until the bitmap is ready, so the load runs on the
                // IO dispatcher. The view updates switch to Main, because views may only be
                // touched on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val futureTarget = Glide.with(this@DrawBoardActivity)
                            .asBitmap()
                            .load(result)
                            .submit()
                        val bitmap = futureTarget.get()
                        withContext(Dispatchers.Main) {
                            binding.drawBoardView.setImageBitmap(bitmap)
                            // Loading an image resets both the board's own background color and
                            // the view's background to white, replacing any color chosen earlier.
                            binding.drawBoardView.setBgColor(Color.WHITE) //设置背景 背景默认白色
                            binding.drawBoardView.setBackgroundColor(Color.WHITE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure, such as an unreadable path, is logged and reported with a
                        // toast posted on the main thread.
                        withContext(Dispatchers.Main) { showToast(R.string.load_fail) }
                    }
                }
            }


            // If picking is cancelled, the board is left as it was.
            override fun cancel() {

            }

        })
    }

    /**
     * 设置当前使用
     */
    private fun setCurUse(type: Int) {
        // All three tool buttons are first reset to grey, then the chosen one is whitened. A type
        // outside the three constants leaves all of them grey.
        binding.btnPen.setBackgroundResource(R.color.color_F2F2F2)
        binding.btnEraser.setBackgroundResource(R.color.color_F2F2F2)
        binding.btnMosaic.setBackgroundResource(R.color.color_F2F2F2)
        if (type == TYPE_PEN) {
            binding.btnPen.setBackgroundResource(R.color.color_white)
        } else if (type == TYPE_ERASER) {
            binding.btnEraser.setBackgroundResource(R.color.color_white)
        } else if (type == TYPE_MOSAIC) {
            binding.btnMosaic.setBackgroundResource(R.color.color_white)
        }
    }

    /**
     * 设置全屏显示
     */
    private fun setFullScreen(isFull: Boolean) {
        // Full screen hides the back button and layoutHor, and shows ivBiggest, whose click calls
        // this with false to undo it.
        if (isFull) {
            binding.btnBack.setVisibility(View.GONE)
            binding.ivBiggest.setVisibility(View.VISIBLE)
            binding.layoutHor.setVisibility(View.GONE)
        } else {
            binding.btnBack.setVisibility(View.VISIBLE)
            binding.ivBiggest.setVisibility(View.GONE)
            binding.layoutHor.setVisibility(View.VISIBLE)
        }
    }

    private fun showColorPicker() {
        // The picker always opens at white rather than the current color. Only a pen color is
        // stored in mConfig, so a background color lasts only while the activity lives.
        ColorPickerDialogBuilder.with(this)
            .setTitle(getString(R.string.choose_color))
            .initialColor(Color.parseColor("#FFFFFF"))
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setPositiveButton(
                getString(R.string.sure)
            ) { dialog, selectedColor, allColors ->
                if (curSetColorType == 0) {
                    // 设置画笔颜色
                    binding.drawBoardView.setPaintColor(selectedColor)
                    binding.curPenColor.setBackgroundTintList(ColorStateList.valueOf(selectedColor))
                    // The full ARGB value is written as eight digits, leading zeros kept, so an
                    // opaque red 0xFFFF0000 is stored as "#ffff0000". Color.parseColor reads this
                    // back as #AARRGGBB at startup.
                    mConfig.penColor = String.format("#%08x", selectedColor)
                    // The whole config is saved, so the width values already in mConfig are kept
                    // too.
                    SPManager.setDrawBoardConfig(mConfig)
                } else {
                    // The color is applied to the board's own background setting and to the view's
                    // background, matching what the image loader does.
                    binding.drawBoardView.setBgColor(selectedColor)
                    binding.drawBoardView.setBackgroundColor(selectedColor)
                }
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { _, _ ->
            }
            .build()
            .show()
    }

    /**
     * 显示颜色设置Popup
     */
    private fun showColorSetPopup(anchor: View) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_set_color, null)
        // Created focusable, so the popup takes focus while open. Each option button also
        // dismisses it explicitly after opening the picker.
        val popup =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //  设置画笔颜色
        val btnSetPenColor = popupView.findViewById<LinearLayout>(R.id.btnSetPenColor)
        btnSetPenColor.setOnClickListener {
            // The flag must be set before the picker is confirmed, because its positive callback
            // branches on it.
            curSetColorType = 0
            showColorPicker()
            popup.dismiss()
        }
        //  设置背景颜色
        val btnSetBgColor = popupView.findViewById<LinearLayout>(R.id.btnSetBgColor)
        btnSetBgColor.setOnClickListener {
            curSetColorType = 1
            showColorPicker()
            popup.dismiss()
        }
        // The y offset of -520 pixels moves the popup up from its default place below the anchor.
        popup.showAsDropDown(anchor, 0, -520)
    }

    private fun showSetWidthDialog() {
        // Current widths are read from the view rather than mConfig, so the dialog opens with the
        // values in use now.
        val penWidth = binding.drawBoardView.getLineStrokeWidth() //当前画笔宽度
        val eraserWidth = binding.drawBoardView.getEraserStrokeWidth()  //当前橡皮檫宽度
        val mosaicWidth = binding.drawBoardView.getMosaicStrokeWidth()  //当前马赛克笔宽度

        val setWidthDialog = SetWidthDialog()
        // All three widths are applied to the board and saved together in one config write.
        setWidthDialog.onProceed = { newPenWidth: Float, newEraserWidth: Float, newMosaicWidth: Float ->
            binding.drawBoardView.setLineStrokeWidth(newPenWidth)  //设置画笔宽度
            binding.drawBoardView.setEraserStrokeWidth(newEraserWidth)  //设置橡皮檫的宽度
            binding.drawBoardView.setMosaicStrokeWidth(newMosaicWidth)  //设置马赛克笔的宽度
            mConfig.penWidth = newPenWidth
            mConfig.eraserWidth = newEraserWidth
            mConfig.mosaicWidth = newMosaicWidth
            SPManager.setDrawBoardConfig(mConfig)
        }
        if (!setWidthDialog.isAdded) {
            setWidthDialog.widthDialogShow(
                supportFragmentManager,
                "showSetWidthDialog",
                penWidth,
                eraserWidth,
                mosaicWidth
            )
        }

    }

    private fun showClearDialog() {
        val twoButtonDialog = TwoButtonDialog()
        // The board is cleared only when the user confirms in the dialog.
        twoButtonDialog.onProceed = {
            binding.drawBoardView.clear()
        }
        if (!twoButtonDialog.isAdded) {
            twoButtonDialog.showClearBoard(supportFragmentManager, "showClearDialog")
        }

    }

    private fun showReadPermissionDialog() {
        val twoButtonDialog = TwoButtonDialog()
        // On confirm, permission is requested with the PHOTO type, which is the same value the
        // PermissionSuccess subscription in onViewCreated checks for.
        twoButtonDialog.onProceed = {
            requestCustomPermission(arrayOf(PermissionUtils.readPermission()), PermissionEnum.PHOTO.value)
        }
        if (!twoButtonDialog.isAdded) {
            twoButtonDialog.showReadPermission(supportFragmentManager, "showReadPermissionDialog")
        }

    }
}
