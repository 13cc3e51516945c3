/*
 * Base activity that builds each screen from a view binding, draws under a transparent light
 * status bar and pads the root by the status bar height. onCreate creates the binding first, then
 * wires an optional back button, runs the subclass's onViewCreated and last may open a full-screen
 * ad activity. requestCustomPermission shows a tip dialog and asks the system.
 * onRequestPermissionsResult closes the tip, then either shows a toast or posts
 * "PermissionSuccess" with the request code on FlowEventBus. A single loading dialog is kept,
 * created on first show and dropped on dismiss. binding is readable only between onCreate and
 * onDestroy.
 */
package com.prirotro.pinwheeltools.ui.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.ui.activity.other.ad.CSJFullAdActivity
import com.prirotro.pinwheeltools.ui.dialog.LoadingDialog
import com.prirotro.pinwheeltools.ui.dialog.NetworkDialog
import com.prirotro.pinwheeltools.ui.dialog.TopTipDialog
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreate assigns _binding or after onDestroy clears it.
     */
    val binding get() = _binding!!
    private var loadingDialog: LoadingDialog? = null
    private var permissionTipDialog: TopTipDialog? = null

    abstract fun getViewBinding(): VB

    abstract fun onViewCreated()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before setContentView and initCommonClick, which both read binding.
        _binding = getViewBinding()
        BarUtils.setStatusBarLightMode(this@BaseActivity, true)
        BarUtils.setStatusBarColor(this@BaseActivity, Color.TRANSPARENT)

        setContentView(binding.root)

        // Top padding equals the status bar height, so content starts below the transparent bar.
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0)
        initCommonClick()
        onViewCreated()

        // Runs after the subclass's onViewCreated, so any ad activity opens over a screen that is
        // already built.
        showNewScreenAd()
    }

    private fun initCommonClick() {
        // Only layouts holding an ImageView with id btn_back get this handler; other layouts are
        // left alone.
        binding.root.findViewById<ImageView?>(R.id.btn_back)?.let {
            it.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * A null permissionList throws at the !! below. The tip dialog goes up before the system
     * prompt and is closed in onRequestPermissionsResult.
     */
    open fun requestCustomPermission(permissionList: Array<String>?, requestPermissionCode: Int) {
        Log.d("MyTools", "requestPermissionCode: ${requestPermissionCode}")
        showTopTipPermissionDialog(requestPermissionCode)
        ActivityCompat.requestPermissions(this, permissionList!!, requestPermissionCode)
    }

    open fun checkPermissions(permissionList: Array<String>): Boolean {
        return PermissionUtils.checkPermissions(permissionList)
    }

    override fun onRequestPermissionsResult(
        requestPermissionCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestPermissionCode, permissions, grantResults)
        Log.d("MyTools", "PermissionsResult: ${requestPermissionCode}")
        dismissTopTipPermissionDialog()
        // An empty result array shows the toast. For results [GRANTED, DENIED] the loop reaches
        // the second entry, shows the toast and returns, so no event is posted. Only an
        // all-granted result posts.
        if (grantResults.isNotEmpty()) {
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // Launched in lifecycleScope, so the post is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                FlowEventBus.post("PermissionSuccess", requestPermissionCode)
            }
        } else {
            Toast.makeText(this, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show()
        }
    }

    open fun readPermissionDialog() {
        val twoButtonDialog = TwoButtonDialog()
        // Goes through requestCustomPermission, so the tip dialog and the result handling above
        // both apply.
        twoButtonDialog.onProceed = {
            val permissionList = arrayOf(PermissionUtils.readPermission())
            requestCustomPermission(permissionList, PermissionEnum.PHOTO.value)
        }
        if (!twoButtonDialog.isAdded) {
            twoButtonDialog.showReadPermission(supportFragmentManager, "showReadPermissionDialog")
        }
    }

    open fun cameraPermissionDialog() {
        val twoButtonDialog = TwoButtonDialog()
        // Asks the system directly and shows the tip afterwards, the reverse order of
        // requestCustomPermission. The result still arrives in onRequestPermissionsResult.
        twoButtonDialog.onProceed = {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                PermissionEnum.CAMERA.value
            )
            showTopTipPermissionDialog(PermissionEnum.CAMERA.value)
        }
        // Refusing the camera prompt closes this activity.
        twoButtonDialog.onCancel = {
            finish()
        }
        if (!twoButtonDialog.isAdded) {
            twoButtonDialog.showCameraPermission(supportFragmentManager, "showCameraPermission")
        }
    }

    open fun showTopTipPermissionDialog(permissionEnum: Int) {
        // One TopTipDialog is reused for every request. The isAdded check keeps it from being
        // shown twice while it is already up.
        if (permissionTipDialog == null) {
            permissionTipDialog = TopTipDialog()
        }
        if (!permissionTipDialog!!.isAdded) {
            permissionTipDialog!!.showTipPermission(supportFragmentManager, "topTipPermissionDialog", permissionEnum)
        }
    }

    open fun dismissTopTipPermissionDialog() {
        if (permissionTipDialog != null) {
            permissionTipDialog!!.dismiss()
        }
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    fun showToast(resourcesId: Int) {
        Toast.makeText(this, resourcesId, Toast.LENGTH_SHORT).show()
    }

    open fun showLoadingDialog() {
        showLoadingDialog("")
    }

    /**
     * content is used only when the dialog is created. While a dialog exists, later text is
     * ignored until dismissLoadingDialog clears it. A null content throws at the !!.
     */
    open fun showLoadingDialog(content: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, content!!)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog?.show()
        }
    }

    open fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field makes the next show build a fresh dialog with its own text.
        loadingDialog = null
    }

    /**
     * The base version only closes the loading dialog, and subclasses may add to it.
     */
    open fun loginOut() {
        dismissLoadingDialog()
    }

    /**
     * Installs a listener on the shared AutoSizeConfig instance, so the last listener set applies
     * to every activity. The screen size is read again before each adapt, and the design size
     * swaps with orientation: landscape uses 812x375 dp, portrait 375x812.
     */
    open fun setSizeAdapter() {
        AutoSizeConfig.getInstance().setOnAdaptListener(object: onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(activity)[0]
                AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(activity)[1]

                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(812).designHeightInDp = 375
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375).designHeightInDp = 812
                }
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {
            }

        })
    }

    /**
     * Treats the last entry in supportFragmentManager.fragments as the current one. Returns null
     * when the list is empty.
     */
    protected open fun getCurrentFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        return if (fragments.size == 0) {
            null
        } else {
            fragments[fragments.size - 1]
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    private fun showNewScreenAd() {
        // An ad is considered only when the launching intent's action contains "ws.". When offline
        // the network dialog is shown, but the ad check still runs.
        if (intent.action != null) {
            if (intent.action!!.contains("ws.")) {
                if (!CommonUtils.isNetworkAvailable(this)) {
                    showNetworkInAvailableTip()
                }
                // isShowAd has side effects: it counts opens and stamps the ad time.
                if (isShowAd()) {
                    startFullAdWhenSdkReady()
                }
            }
        }
    }

    private fun startFullAdWhenSdkReady() {
        // If the SDK is not ready it is started, and the ad opens on success. On failure nothing
        // is shown.
        if (TTAdSdk.isSdkReady()) {
            startFullAdActivity()
        } else {
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    startFullAdActivity()
                }

                override fun fail(code: Int, msg: String?) {

                }
            })
        }
    }

    private fun startFullAdActivity() {
        startActivity(Intent(this, CSJFullAdActivity::class.java))
    }

    private fun isShowAd(): Boolean {
        // no ad for the first 8 opens, after that at most one ad per 60 seconds
        val openAppTimes = SPManager.getOpenTimes()
        // Counts from 0 to 7 are each incremented and return false. From 8 on, the counter is no
        // longer incremented.
        return if (openAppTimes < 8) {
            SPManager.setOpenTimes(openAppTimes + 1)
            false
        } else {
            val lastAdTime = SPManager.getAdShowTime()
            // 60 * 1000 = 60000 ms. If the last ad was at t, an open at t+45 s returns false and
            // keeps the stamp, while an open at t+61 s returns true and moves the stamp to now.
            if (System.currentTimeMillis() - lastAdTime > 60 * 1000) {
                SPManager.setAdShowTime()
                true
            } else {
                false
            }
        }
    }

    private fun showNetworkInAvailableTip() {
        val networkDialog = NetworkDialog()
        // Confirming the network dialog closes the activity.
        networkDialog.onProceed = {
            finish()
        }
        if (!networkDialog.isAdded) {
            networkDialog.showNetworkDialog(supportFragmentManager, "showNetworkInAvailableTip")
        }
    }
}
