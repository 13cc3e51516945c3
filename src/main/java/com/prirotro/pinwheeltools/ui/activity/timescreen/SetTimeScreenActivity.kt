/*
 * Lets the user edit the time-screen settings: background colour, text colour, background image,
 * and whether the colour or the image is used. The config is read from SPManager in onViewCreated.
 * The click, radio, colour-picker and photo callbacks change it in memory, and it is written back
 * through SPManager only when Save passes its check. Both colour buttons set curSetColor and
 * currentColor before opening the one shared picker. The album opens directly when the read
 * permission is already held, or later from the "PermissionSuccess" subscription.
 */
package com.prirotro.pinwheeltools.ui.activity.timescreen

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.bumptech.glide.Glide
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivitySetTimeScreenBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SetTimeScreenActivity : BaseActivity<ActivitySetTimeScreenBinding>(){
    /**
     * Hex string the picker starts on, copied from the config by the button that opened it; it
     * must be readable by Color.parseColor.
     */
    private var currentColor: String = "#FFFFFF"
    /**
     * Tells the picker callback which colour to write: 0 for background, 1 for text.
     */
    private var curSetColor: Int = 0
    lateinit var photoManager: PhotoManager
    private lateinit var mConfig: TimeScreenConfig

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SetTimeScreenActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivitySetTimeScreenBinding {
        return ActivitySetTimeScreenBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        mConfig = SPManager.getTimeScreenConfig()
        initPhotoManager()
        initListener()
        // Config colours are stored as strings, so they are parsed to paint the two buttons as
        // swatches; a string parseColor cannot read throws here.
        binding.btnBgColor.setBackgroundColor(Color.parseColor(mConfig.bgColor))
        binding.btnTextColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        if(mConfig.bgImgUrl.isNotEmpty()){
            Glide.with(this).load(mConfig.bgImgUrl).centerCrop().into(binding.btnBgImg)
        }
        // initListener has already attached the radio listener, so checking a button here fires
        // it; any bgType other than 1 checks radioBtn2 and is rewritten to 2.
        if(mConfig.bgType == 1){
            binding.radioBtn1.isChecked = true
        }else{
            binding.radioBtn2.isChecked = true
        }
        lifecycleScope.launch{
            // Once a permission request succeeds, the album flow resumes here, but only for the
            // photo permission value.
            FlowEventBus.subscribe(lifecycle, "PermissionSuccess"){ type: Int ->
                when(type){
                    PermissionEnum.PHOTO.value->{
                        photoManager.takeAlbumCrop(PhotoManager.CROP_RATIO_16_9)
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.btnTextColor.setOnClickListener {
            curSetColor = 1
            currentColor = mConfig.textColor
            showColorPicker()
        }
        binding.btnBgColor.setOnClickListener {
            curSetColor = 0
            currentColor = mConfig.bgColor
            showColorPicker()
        }
        binding.btnBgImg.setOnClickListener {
            // Without the read permission the dialog is shown instead, and the album opens later
            // through the subscription in onViewCreated.
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission())))
                readPermissionDialog()
            else{
                photoManager.takeAlbumCrop(PhotoManager.CROP_RATIO_16_9)
            }
        }
        binding.btnSave.setOnClickListener {
            // Image mode needs an image: with no URL a toast is shown, nothing is saved and the
            // screen stays open.
            if(binding.radioBtn2.isChecked){
                if (mConfig.bgImgUrl.isEmpty()){
                    showToast(getString(R.string.un_set_bg_img))
                    return@setOnClickListener
                }
            }
            SPManager.setTimeScreenConfig(mConfig)
            finish()
        }
        // bgType 1 means solid colour and 2 means image, the same meaning TimeScreenActivity
        // applies.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId==R.id.radioBtn1){
                mConfig.bgType = 1
            }else if(checkedId==R.id.radioBtn2){
                mConfig.bgType = 2
            }
        }
    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // Only the in-memory config changes here; it reaches storage when Save is pressed,
                // and cancel keeps the previous image.
                mConfig.bgImgUrl = result
                Glide.with(this@SetTimeScreenActivity).load(result).centerCrop()
                    .into(binding.btnBgImg)
            }

            override fun cancel() {
            }
        })
    }

    /**
     * 颜色选择器
     */
    private fun showColorPicker() {
        ColorPickerDialogBuilder.with(this)
            .setTitle(getString(R.string.choose_color))
            .initialColor(Color.parseColor(currentColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setPositiveButton(getString(R.string.sure)) { dialog, lastSelectedColor, allColors ->
                if(curSetColor==0){
                    // The ARGB int is written as eight digits, leading zeros kept, e.g. opaque red
                    // 0xFFFF0000 gives "#ffff0000", which parseColor accepts.
                    mConfig.bgColor = String.format("#%08x", lastSelectedColor)
                    binding.btnBgColor.setBackgroundColor(lastSelectedColor)
                }else{
                    mConfig.textColor = String.format("#%08x", lastSelectedColor)
                    binding.btnTextColor.setBackgroundColor(lastSelectedColor)
                }
            }
            .setNegativeButton(getString(R.string.cancel)){ _,_ ->
            }
            .build()
            .show()
    }
}
