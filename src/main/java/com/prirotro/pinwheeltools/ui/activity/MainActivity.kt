/*
 * Hosts the app's three-page main screen and a banner ad that can be dismissed. onViewCreated
 * builds a ViewPager2 of three fragments and links it to a TabLayout through TabLayoutMediator,
 * which gives each tab an inflated custom view; pageChangeCallback later finds those views again
 * to bold the selected title. The banner is requested from the ad SDK, and only a successful
 * render puts the ad view into bannerContainer and shows btnAdClose. Closing hides both views and
 * posts adRunnable on the main-thread adHandler to show them again, so onDestroy must remove that
 * callback and destroy the held ad.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.tabs.TabLayoutMediator
import com.prirotro.pinwheeltools.ConstantData
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityMainBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.fragment.AllFragment
import com.prirotro.pinwheeltools.ui.fragment.CollectFragment
import com.prirotro.pinwheeltools.ui.fragment.SetFragment
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.SPManager

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Built once in initViewPager; the adapter hands out these same instances by index, so the
     * order of this list decides which page each position shows.
     */
    private lateinit var fragmentList: MutableList<Fragment>
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; 0 until the
     * first press.
     */
    private var lastBackPressedTime: Long = 0
    /**
     * The banner ad currently held; each successful load replaces it and destroys the old one
     * first.
     */
    private var mTTAd: TTNativeExpressAd? = null

    override fun getViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        initViewPager()
        // Index 1 is the CollectFragment page, given the order in which fragmentList is filled.
        if (SPManager.isStartToCollect()) {
            binding.viewPager.currentItem = 1
        }
        setAdShow()
    }

    private lateinit var tabImages: MutableList<Int>
    private lateinit var tabTitles: MutableList<String>
    private lateinit var mediator: TabLayoutMediator
    private fun initViewPager() {
        // tabImages and tabTitles are read by tab position, so each needs at least as many entries
        // as fragmentList.
        tabImages = mutableListOf(R.drawable.tab_one, R.drawable.tab_two, R.drawable.tab_three)
        tabTitles = mutableListOf("11", "22", "33")

        fragmentList = mutableListOf(
            AllFragment.newInstance()
        )
        fragmentList.add(CollectFragment.newInstance())
        fragmentList.add(SetFragment.newInstance())


        // With only three pages, a limit of 3 keeps every page alive alongside whichever one is
        // shown.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }

        mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            val inflater = LayoutInflater.from(this)
            // Inflated without a parent, giving a fresh view for each tab; it is stored as the
            // tab's custom view so onPageSelected can find it later.
            val customView = inflater.inflate(R.layout.custom_tab_view, null)
            val tabIcon: ImageView = customView.findViewById(R.id.ivTab)
            val tabTitle: TextView = customView.findViewById(R.id.tvTabTitle)
            tabTitle.text = tabTitles[position]
            tabIcon.setImageResource(tabImages[position])
            tab.customView = customView
        }

        mediator.attach()
        // Registered after attach so the tabs and their custom views already exist when the first
        // selection is reported.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Example: selecting page 1 gives tab 1 a bold title and tabs 0 and 2 normal ones, and
            // every title gets the same color. The !! assumes the mediator gave each tab a custom
            // view.
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i)
                val customView = tab!!.customView
                val tabIcon: ImageView = customView!!.findViewById(R.id.ivTab)
                val tabTitle: TextView = customView.findViewById(R.id.tvTabTitle)
                tabTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.color_ff222222, null))
                if (tab.position == position) {
                    tabTitle.setTypeface(null, Typeface.BOLD)
                } else {
                    tabTitle.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // A second press within 1000 ms of the hinted one exits. For example, presses at t=5000
        // and t=5800 exit, while a press at t=6200 only records the new time and shows the hint
        // again.
        if (now - lastBackPressedTime < 1000) {
            super.onBackPressed()
        } else {
            lastBackPressedTime = now
            showToast(getString(R.string.tip_exit))
        }
    }

    private fun setAdShow() {
        setAdBanner()
        // The container becomes visible at once but stays empty until onRenderSuccess adds the ad
        // view.
        binding.bannerContainer.visibility = View.VISIBLE
    }

    private fun setAdBanner() {
        binding.btnAdClose.setOnClickListener {
            binding.bannerContainer.visibility = View.GONE
            binding.btnAdClose.visibility = View.GONE
            // Show the banner again one minute after it was closed
            adHandler.postDelayed(adRunnable, 60000L)
        }
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // Asks for one banner sized 320 by 50 under the code id held in
        // ConstantData.currentBannerId.
        val adSlot = AdSlot.Builder()
            .setCodeId(ConstantData.currentBannerId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(320F, 50F)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        mTTAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.d("CSJ_AD_TAG", "BannerAd load error : $code, $message")
                // Clears any earlier ad view; the container's visibility is left as it is.
                binding.bannerContainer.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty result leaves the current ad and container untouched.
                if (ads == null || ads.isEmpty()) return
                // Destroys the previous ad before the reference to it is dropped.
                mTTAd?.destroy()
                mTTAd = ads[0]
                // 30 * 1000 = 30000, passed to the SDK as the slide interval.
                mTTAd?.setSlideIntervalTime(30 * 1000)
                mTTAd!!.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告被点击")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告展示 : ")
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        Log.d("CSJ_AD_TAG", "BannerAd render fail:")
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        Log.d("CSJ_AD_TAG", "BannerAd render suc:")
                        // Replaces the contents instead of appending, so only the latest rendered
                        // ad sits in the container.
                        binding.bannerContainer.removeAllViews()
                        binding.bannerContainer.addView(view)
                        binding.btnAdClose.visibility = View.VISIBLE
                    }
                })
                if (mTTAd != null) {
                    // The ad view reaches the screen only through onRenderSuccess after this call.
                    mTTAd!!.render()
                } else {
                    Log.d("CSJ_AD_TAG", "BannerAd 请先加载广告..")
                }
            }
        })
    }

    private val adHandler = Handler(Looper.getMainLooper())
    /**
     * Reverses the close button's hiding; it shows the container again without loading a new ad.
     */
    private val adRunnable: Runnable = Runnable {
        binding.bannerContainer.visibility = View.VISIBLE
        binding.btnAdClose.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        mTTAd?.destroy()
        // Drops a pending reshow so it cannot run against this activity after it is destroyed.
        adHandler.removeCallbacks(adRunnable)
    }
}
