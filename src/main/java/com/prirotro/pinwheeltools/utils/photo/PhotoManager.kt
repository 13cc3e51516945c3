/*
 * Wraps the PictureSelector library so an Activity can take a photo, pick one or several images,
 * crop a picked image, compress a batch, or pick a video, and get the resulting file paths back.
 * Each public take method first checks the read-media permission. If it is missing and the context
 * is a BaseActivity, the method requests it with a PermissionEnum code and returns without opening
 * anything, so the caller must call it again once permission is granted. Single-image results go
 * to photoCallback, multi-image results to multiPhotoCallback, and video results to the
 * videoPageCallBack and onCancel lambdas. Those listeners must be set before a result arrives,
 * because a null callback makes the result handlers do nothing.
 */
package com.prirotro.pinwheeltools.utils.photo

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.yalantis.ucrop.UCrop
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * The Activity is used to launch the selector, to check permissions and to resolve colour
 * resources in whiteTheme.
 */
class PhotoManager(val context: Activity) {

    /**
     * Used only by takeAlbumVideo, which passes it the realPath of the first selected video; the
     * default lambda ignores it.
     */
    var videoPageCallBack: (path: String) -> Unit = {}
    /**
     * Fired only when the video picker is cancelled; the image flows report cancellation through
     * the callback interfaces instead.
     */
    var onCancel: () -> Unit = {}

    /**
     * Crop codes accepted by takeAlbumCrop and uCropOptions; any other value gives a crop engine
     * without a fixed aspect ratio.
     */
    companion object {
        const val CROP_RATIO_1_1 = 1
        const val CROP_RATIO_16_9 = 2
    }

    /**
     * Checks the same read-media permission as the album methods, but tags the request with
     * PermissionEnum.CAMERA.value instead of PHOTO.
     */
    fun takeCamera() {
        // If permission is missing and the context is not a BaseActivity, no request is made and
        // the call ends silently.
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.CAMERA.value
                )
            }
            return
        }

        // Unlike the album methods, this flow sets English and uses forResultActivity, and it sets
        // no image engine or theme.
        PictureSelector
            .create(context)
            .openCamera(SelectMimeType.ofImage())
            .setLanguage(LanguageConfig.ENGLISH)
            .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (photoCallback != null) {
                        // A null or empty result is reported as cancel(); the isNotEmpty check
                        // already guarantees size is at least 1.
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            // Prefers cutPath when non-empty and otherwise uses realPath; there is
                            // no fallback to path here, unlike the album methods.
                            val path = if (!TextUtils.isEmpty(result[0].cutPath)) {
                                result[0].cutPath
                            } else result[0].realPath
                            photoCallback!!.photoSingle(path)
                        } else {
                            photoCallback!!.cancel()
                        }
                    }
                }

                // Cancel is forwarded only when a single-photo listener is set.
                override fun onCancel() {
                    if (photoCallback != null) photoCallback!!.cancel()
                }
            })
    }

    /**
     * Opens a single-image gallery with the camera tile and preview turned off, and no crop or
     * compression, so the returned path is the original file.
     */
    fun takeSingleAlbum() {
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .isPreviewImage(false)
            .setMaxSelectNum(1)
            .setSelectorUIStyle(whiteTheme())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (photoCallback != null) {
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            // realPath is preferred, and path is used when realPath is empty.
                            val path = if (!TextUtils.isEmpty(result[0].realPath)) {
                                result[0].realPath
                            } else result[0].path
                            photoCallback!!.photoSingle(path)
                        } else {
                            photoCallback?.cancel()
                        }
                    }
                }

                override fun onCancel() {
                    if (photoCallback != null) photoCallback!!.cancel()
                }
            })
    }

    /**
     * Configures the same builder chain that takeAlbumCrop(CROP_RATIO_1_1) builds, so the two
     * calls behave alike.
     */
    fun takeAlbumCropRatio11() {
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .isPreviewImage(false)
            .setMaxSelectNum(1)
            .isDirectReturnSingle(true)
            .setSelectorUIStyle(whiteTheme())
            .setCropEngine(
                ImageFileCropEngine(uCropOptions(CROP_RATIO_1_1))
            )
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (photoCallback != null) {
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            // Three-step fallback: the cropped file if cutPath is set, otherwise
                            // realPath, otherwise path, so a pick that was not cropped still
                            // returns a path.
                            val path = if (!TextUtils.isEmpty(result[0].cutPath)) {
                                result[0].cutPath
                            } else {
                                if (!TextUtils.isEmpty(result[0].realPath)) {
                                    result[0].realPath
                                } else result[0].path
                            }
                            photoCallback!!.photoSingle(path)
                        } else {
                            photoCallback?.cancel()
                        }
                    }
                }

                override fun onCancel() {
                    if (photoCallback != null) photoCallback!!.cancel()
                }
            })
    }

    /**
     * The default cropType of 0 is not one of the ratio codes, so a call with no argument gets
     * ImageFileCropEngine() with no fixed ratio.
     */
    fun takeAlbumCrop(cropType: Int = 0) {
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }
        // For example, cropType 2 gives a 16:9 crop, 1 gives a square crop, and -1, 0 or 5 all
        // give the no-argument engine.
        val cropEngine = if (cropType != -1)
            when (cropType) {
                CROP_RATIO_1_1 -> {
                    ImageFileCropEngine(uCropOptions(CROP_RATIO_1_1))
                }
                CROP_RATIO_16_9 -> {
                    ImageFileCropEngine(uCropOptions(CROP_RATIO_16_9))
                }
                else -> {
                    ImageFileCropEngine()
                }
            }
        else ImageFileCropEngine()
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .isPreviewImage(false)
            .setMaxSelectNum(1)
            .isDirectReturnSingle(true)
            .setSelectorUIStyle(whiteTheme())
            .setCropEngine(cropEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (photoCallback != null) {
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            val path = if (!TextUtils.isEmpty(result[0].cutPath)) {
                                result[0].cutPath
                            } else {
                                if (!TextUtils.isEmpty(result[0].realPath)) {
                                    result[0].realPath
                                } else result[0].path
                            }
                            photoCallback!!.photoSingle(path)
                        } else {
                            photoCallback?.cancel()
                        }
                    }
                }

                override fun onCancel() {
                    if (photoCallback != null) photoCallback!!.cancel()
                }
            })
    }

    /**
     * minSelectNum has a default but comes before the required maxSelectNum, so callers either
     * pass both values or name maxSelectNum.
     */
    fun takeAlbumPhotos(minSelectNum: Int = 1, maxSelectNum: Int) {
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }

        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .isPreviewImage(false)
            .setMinSelectNum(minSelectNum)
            .setMaxSelectNum(maxSelectNum)
            .setSelectorUIStyle(whiteTheme())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (multiPhotoCallback != null) {
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            // Paths are added in the order the selector returned them, one per
                            // item, so the list size matches the selection count.
                            val pathList: MutableList<String> = ArrayList()
                            for (index in result.indices) {
                                // Same realPath-then-path fallback as takeSingleAlbum; no crop or
                                // compression runs in this flow.
                                val path = if (!TextUtils.isEmpty(result[index].realPath)) {
                                    result[index].realPath
                                } else result[index].path
                                pathList.add(path)
                            }
                            multiPhotoCallback!!.photoList(pathList)
                        } else {
                            multiPhotoCallback?.cancel()
                        }
                    }
                }

                override fun onCancel() {
                    if (multiPhotoCallback != null) multiPhotoCallback!!.cancel()
                }
            })
    }

    /**
     * isDisplayCamera is not called here, so the library's default setting for the camera tile
     * applies, unlike the other album methods.
     */
    fun takeAlbumPhotosCompress(maxSelectNum: Int) {
        if (!checkPermissions(needPermission())) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .isPreviewImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setSelectorUIStyle(whiteTheme())
            .setCompressEngine(compressEngine(0.5f))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (multiPhotoCallback != null) {
                        if (result?.isNotEmpty() == true && result.size >= 1) {
                            val pathList: MutableList<String> = ArrayList()
                            for (index in result.indices) {
                                // compressPath is set by the compress engine; a file it fails
                                // to compress comes back as realPath or path.
                                val path = if (!TextUtils.isEmpty(result[index].compressPath)) {
                                    result[index].compressPath
                                } else if (!TextUtils.isEmpty(result[index].realPath)) {
                                    result[index].realPath
                                } else result[index].path
                                pathList.add(path)
                            }
                            multiPhotoCallback!!.photoList(pathList)
                        } else {
                            multiPhotoCallback?.cancel()
                        }
                    }
                }

                override fun onCancel() {
                    if (multiPhotoCallback != null) multiPhotoCallback!!.cancel()
                }
            })
    }

    /**
     * Video selection is bounded by count and by duration in seconds, from minSecond to maxSecond,
     * and the library filters out clips outside that range.
     */
    fun takeAlbumVideo(
        maxSelectNum: Int,
        minSecond: Int,
        maxSecond: Int,
        isNeedCheckPermission: Boolean = true
    ) {
        // When isNeedCheckPermission is false the check is skipped entirely and the picker opens
        // whatever the permission state.
        if (!checkPermissions(needPermission()) && isNeedCheckPermission) {
            if (context is BaseActivity<*>) {
                context.requestCustomPermission(
                    needPermission(),
                    PermissionEnum.PHOTO.value
                )
            }
            return
        }
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(maxSelectNum)
            .setFilterVideoMinSecond(minSecond)
            .setFilterVideoMaxSecond(maxSecond)
            .isDisplayCamera(false)
            .setSelectorUIStyle(whiteTheme())
            .setLanguage(LanguageConfig.CHINESE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only the first selected item is used, so with maxSelectNum above 1 the remaining
                // videos are dropped.
                override fun onResult(images: ArrayList<LocalMedia>) {
                    videoPageCallBack(images[0].realPath)
                }

                override fun onCancel() {
                    // The label is required: an unqualified onCancel() here would resolve to this
                    // override and call itself again.
                    this@PhotoManager.onCancel()
                }
            })
    }

    /**
     * Builds UCrop options for the given ratio code; an unrecognised code returns options with no
     * aspect ratio set, which leaves the crop free.
     */
    private fun uCropOptions(cropRatio: Int): UCrop.Options {
        val options = UCrop.Options()
        when (cropRatio) {
            CROP_RATIO_1_1 -> {
                options.withAspectRatio(1f, 1f)
            }
            CROP_RATIO_16_9 -> {
                options.withAspectRatio(16f, 9f)
            }
        }
        return options
    }

    /**
     * Returns an engine that the selector calls with the list of picked files; each file reports
     * back through listener with its source and either a compressed path or null.
     */
    private fun compressEngine(maxSizeInMB: Float): CompressFileEngine {
        // The conversion truncates: 0.5f becomes 512, and 0.3f becomes 307 because 307.2 is cut to
        // an int.
        val sizeInKb = (maxSizeInMB * 1024).toInt() // Convertir MB a KB
        return CompressFileEngine { context, list, listener ->
            Luban.with(context)
                .load(list)
                .ignoreBy(sizeInKb)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                        // No implementado
                    }

                    // Passes the compressed file's absolute path, which becomes compressPath on
                    // the LocalMedia read in takeAlbumPhotosCompress.
                    override fun onSuccess(source: String?, compressFile: File?) {
                        listener?.onCallback(source, compressFile?.absolutePath)
                    }

                    // A null path on error leaves compressPath empty, so the result handler falls
                    // back to realPath or path for that file.
                    override fun onError(source: String?, e: Throwable?) {
                        listener?.onCallback(source, null)
                    }
                })
                .launch()
        }
    }

    /**
     * Only one listener of each kind is held; the same photoCallback is shared by takeCamera and
     * every single-image album method, and a new setter call replaces the previous listener.
     */
    var photoCallback: SinglePhotoCallback? = null
    var multiPhotoCallback: MultiPhotoCallback? = null

    /**
     * Same effect as assigning the public photoCallback property directly.
     */
    fun setSinglePhotoListener(callback: SinglePhotoCallback) {
        photoCallback = callback
    }

    fun setMultiPhotoListener(callback: MultiPhotoCallback) {
        multiPhotoCallback = callback
    }

    /**
     * On Android 13 (TIRAMISU) and later it asks for READ_MEDIA_IMAGES, and on earlier versions
     * for READ_EXTERNAL_STORAGE. Each take method calls it twice, once to check and once to
     * request, and gets a new array each time.
     */
    private fun needPermission() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        else ->
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private fun checkPermissions(permissionList: Array<String>): Boolean {
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 白色主题样式，可自定义
     */
    private fun whiteTheme():
            PictureSelectorStyle {
        // 标题栏样式 ، 可自定义颜色
        val titleBarStyle = TitleBarStyle()
        // The title bar uses app colour resources, while most other colours below come from the
        // PictureSelector library's resources.
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(context, R.color.color_white) // 标题栏背景色
        titleBarStyle.titleDrawableRightResource = R.mipmap.ic_orange_arrow_down // 标题右侧向下箭头
        titleBarStyle.titleLeftBackResource = com.luck.picture.lib.R.drawable.ps_ic_black_back // 标题栏左侧返回图标
        titleBarStyle.titleTextColor =
            ContextCompat.getColor(context, R.color.color_000000) // 标题栏字体颜色
        titleBarStyle.titleCancelTextColor =
            ContextCompat.getColor(context, R.color.color_53575e) // 标题栏右侧取消按钮文本颜色
        titleBarStyle.isDisplayTitleBarLine = true // 是否显示标题栏底部分割线

        // 底部导航栏样式 ， 可自定义颜色
        val bottomNavBarStyle = BottomNavBarStyle()
        // Hard-coded colour instead of a resource; the preview text colours set at the end of this
        // block use the same value.
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE") // 底部导航栏背景色
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e) // 底部导航栏预览文字选中颜色
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_9b) // 底部导航栏预览文字默认颜色
        // Overwrites the value set two statements earlier, and this value is itself overwritten
        // again below; with these properties, the last assignment is the one that takes effect.
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_fa632d) // 底部导航栏预览文字选中颜色
        bottomNavBarStyle.isCompleteCountTips = false // 是否显示 完成 按钮数量（如：完成（1/9））
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e) // 底部导航栏编辑文字颜色
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e) // 底部导航栏原图文字颜色

        // A single dot is shown on the preview button in both states.
        bottomNavBarStyle.bottomPreviewNormalText = "." // 底部预览按钮文本
        bottomNavBarStyle.bottomPreviewSelectText = "." // 底部预览按钮文本

        bottomNavBarStyle.bottomPreviewNormalTextColor =
            Color.parseColor("#EEEEEE") // 底部导航栏预览按钮默认文字颜色
        // Final values for both preview text colours are #EEEEEE, the same as the bar background,
        // so together with the dot text the preview button shows no readable label.
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            Color.parseColor("#EEEEEE") // 底部导航栏预览按钮已选文字颜色


        // Styles the main grid: white status bar with dark icons, orange selected-count text and
        // the library's checkbox selectors.
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white) // 状态栏颜色
        selectMainStyle.isDarkStatusBarBlack = true // 状态栏字体颜色是否显示成黑色
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_9b) // 列表每个图片item外层默认字体颜色
        selectMainStyle.selectTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_fa632d) // 列表每个图片item外层选中字体颜色
        selectMainStyle.previewSelectBackground =
            R.drawable.ps_demo_white_preview_selector // 预览页勾选框背景
        selectMainStyle.selectBackground =
            com.luck.picture.lib.R.drawable.ps_checkbox_selector // 列表图片勾选框背景
        // Uses the library's string resource for the confirm button text.
        selectMainStyle.setSelectText(
            com.luck.picture.lib.R.string.ps_done_front_num) // 确定按钮文字
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white) // 图片列表背景色

        // A new style object is built on each call and is not cached, so every picker launch
        // resolves its colours again from the current context.
        val pictureSelectorStyle = PictureSelectorStyle()
        pictureSelectorStyle.titleBarStyle = titleBarStyle
        pictureSelectorStyle.bottomBarStyle = bottomNavBarStyle
        pictureSelectorStyle.selectMainStyle = selectMainStyle
        return pictureSelectorStyle
    }
}
