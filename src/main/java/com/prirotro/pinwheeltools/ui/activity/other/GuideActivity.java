/*
 * Runs the first-launch guide: a swipeable pager of four images with a row of dot indicators whose
 * highlighted dot follows the current page. The start button shows only on the last page; pressing
 * it records that the first start is done, opens SplashActivity and closes the guide. Until
 * privacy agreement is stored, an agreement dialog is shown over the guide.
 */
package com.prirotro.pinwheeltools.ui.activity.other;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.prirotro.pinwheeltools.R;
import com.prirotro.pinwheeltools.databinding.ActivityGuideBinding;
import com.prirotro.pinwheeltools.ui.activity.SplashActivity;
import com.prirotro.pinwheeltools.ui.adapter.ImagePagerAdapter;
import com.prirotro.pinwheeltools.ui.dialog.AgreeDialog;
import com.prirotro.pinwheeltools.utils.BarUtils;
import com.prirotro.pinwheeltools.utils.SPManager;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    /**
     * Page order and the number of indicator dots both come from this list, and the dot loop, the
     * page callback and the last-page check all use its size.
     */
    private List<Integer> guideImageList = Arrays.asList(
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4
    );

    private ImagePagerAdapter adapter;
    ActivityGuideBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setStatusBarLightMode(this,true);
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT);

        // A single params object is shared by every dot; the width of 60 is in raw pixels, since
        // LayoutParams take pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i=0;i<guideImageList.size();i++){
            // The dot is inflated with no parent, so the layout's own root params are dropped;
            // this is why the shared params are set on the next line.
            ImageView imageView = (ImageView)getLayoutInflater().inflate(R.layout.guide_point,null);
            imageView.setLayoutParams(params);
            // Dots are added in image order, so the child index in layoutPoint equals the page
            // position used in onPageSelected.
            binding.layoutPoint.addView(imageView);
        }
        // 初始化适配器并设置ViewPager的适配器
        adapter = new ImagePagerAdapter(this, guideImageList);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(onPageChangeCallback);
        // The button can only be pressed from the last page, because the page callback keeps it
        // INVISIBLE elsewhere.
        binding.startBtn.setOnClickListener(view->{
            SPManager.INSTANCE.setFirstStartFalse();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        });
        // The privacy dialog shows over the guide on every creation until agreement is stored;
        // after a rotation the fragment manager has already restored it.
        if (!SPManager.INSTANCE.isAgreePrivacy()
                && getSupportFragmentManager().findFragmentByTag(GuideActivity.class.getName()) == null){
            showAgreeDialog();
        }

    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Every dot is reset to the neutral tint first, so only the selected page's dot keeps
            // the primary color.
            for (int i =0;i<guideImageList.size();i++){
                ((ImageView)binding.layoutPoint.getChildAt(i)).setImageResource(R.mipmap.point_f);
                ((ImageView)binding.layoutPoint.getChildAt(i)).setImageTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));
            }

            ((ImageView)binding.layoutPoint.getChildAt(position)).setImageResource(R.mipmap.point_f);
            ((ImageView)binding.layoutPoint.getChildAt(position)).setImageTintList(ColorStateList.valueOf(getColor(R.color.colorPrimary)));

            // With four images, position 3 equals size minus one, so the start button appears;
            // positions 0 to 2 hide it but keep its layout space.
            if (position == guideImageList.size()-1){
                binding.startBtn.setVisibility(View.VISIBLE);
            }else{
                binding.startBtn.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * The tag matches the lookup in onCreate, which stops a second dialog from being added on
     * recreation.
     */
    private void showAgreeDialog() {
        new AgreeDialog()
                .show(getSupportFragmentManager(), GuideActivity.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback reads binding and guideImageList, so it is removed here together with the
        // activity.
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }
}
