/*
 * Shows a full-screen splash ad from the ad SDK and then moves on to MainActivity. onCreate styles
 * the status bar and starts loading; the load request carries the load listener, and once
 * rendering succeeds the ad's view is placed in splashContainer with the interaction listener
 * attached. A load or render failure, and each close type 1 to 3, leads to MainActivity; every
 * close also finishes this activity. The rendered ad is kept in a field so onDestroy can release
 * its mediation manager.
 */
package com.prirotro.pinwheeltools.ui.activity.other.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prirotro.pinwheeltools.ConstantData;
import com.prirotro.pinwheeltools.R;
import com.prirotro.pinwheeltools.databinding.ActivitySplashCsjBinding;
import com.prirotro.pinwheeltools.ui.activity.MainActivity;
import com.prirotro.pinwheeltools.utils.BarUtils;

public class CSJSplashActivity extends Activity{
    ActivitySplashCsjBinding binding;
    // 广告加载监听器
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    // 广告交互监听器
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private CSJSplashAd mCsjSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashCsjBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.color_white));
        BarUtils.setStatusBarLightMode(getWindow(),true);
        loadAndShowSplashAd();
    }
    private void loadAndShowSplashAd() {
        // The slot uses the current open-ad code id and asks for an image the size of the full
        // display in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ConstantData.INSTANCE.getCurrentOpenId())
                .setImageAcceptedSize(getScreenWidthInPx(this),getScreenHeightInPx(this))
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listener fields must be built before loadSplashAd, because their current values are
        // passed in; calling it later would hand the SDK null.
        initListeners();
        // 3500 is the load timeout in milliseconds given to the SDK.
        mTTAdNative.loadSplashAd(adSlot,mCSJSplashAdListener, 3500);
    }

    private void initListeners() {
        // 广告加载监听器
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            public void onSplashLoadSuccess() {
                Log.d("CSJ_AD_TAG","splash load success");
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            // Either failure path sends the user straight on to MainActivity, so the splash never
            // waits on an ad that cannot show.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMainActivity();
                Log.d("CSJ_AD_TAG","splash load fail, errCode: "
                        + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());

            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("CSJ_AD_TAG", "splash render success");
                // Kept only so onDestroy can release the mediation manager; it stays null if
                // rendering never succeeds.
                mCsjSplashAd = csjSplashAd;
                // The interaction listener must be attached before the view is shown, or close
                // events will not reach goToMainActivity.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);

                View splashView = csjSplashAd.getSplashView();
                // addView throws if the view still has a parent, so the view is detached first and
                // any earlier content in the container is cleared.
                CSJSplashActivity.this.removeFromParent(splashView);
                CSJSplashActivity.this.binding.splashContainer.removeAllViews();
                CSJSplashActivity.this.binding.splashContainer.addView(splashView);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMainActivity();
                Log.d("CSJ_AD_TAG", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());

            }
        };

        // 广告交互监听器
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("CSJ_AD_TAG","splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("CSJ_AD_TAG","splash click");
            }

            // Only close types 1, 2 and 3 start MainActivity; any other value just finishes this
            // activity.
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                    // 跳过
                    if (closeType == 1) {
                        Log.d("CSJ_AD_TAG","开屏广告点击跳过");
                        goToMainActivity();
                    } else if (closeType == 2) { // 倒计时结束
                        Log.d("CSJ_AD_TAG","开屏广告点击倒计时结束");
                        goToMainActivity();
                    } else if (closeType == 3) {
                        Log.d("CSJ_AD_TAG","点击跳转");

                        goToMainActivity();
                    }

                    // finish here runs after goToMainActivity has already called finish, so it is
                    // called twice for known close types.
                    finish();
                }
        };

    }



    private void goToMainActivity(){
        // The ad view is taken out of the container before navigating, so it is not left attached
        // to the closing activity.
        binding.splashContainer.removeAllViews();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放聚合广告对象
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
    // 获取屏幕宽度（px）
    public int getScreenWidthInPx(Context context) {
        // Reads the display metrics of the application context, giving the width in pixels of the
        // current orientation.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }
    // 获取屏幕高度（px）
    public int getScreenHeightInPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    // 将 View 从父布局中移除
    public void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, leaves nothing to remove.
        if (view != null) {
            ViewParent parentLayout = view.getParent();
            if (parentLayout instanceof ViewGroup) {
                ViewGroup adContainer = (ViewGroup) parentLayout;
                adContainer.removeView(view);
            }
        }
    }
}
