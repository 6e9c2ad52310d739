/*
 * Walkthrough shown on first launch: a BGABanner pages through five background images, and its
 * enter button opens MainActivity and closes this screen. onCreate shows the loading dialog, sets
 * the layout and calls hideLoading. It then wires the enter button and loads the images into the
 * banner. onResume reports the screen to Umeng analytics and sets the banner background to white.
 */
package com.kevin.yunfeng.yunzu.ui.Guide;

import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivitySplashBinding;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.view.dialog.LoadingDialog;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private BGABanner backgroundBanner;
    private BGABanner foregroundBanner;

    private void loadBannerData() {
        backgroundBanner.setData(R.drawable.uoko_guide_background_1,
                R.drawable.uoko_guide_background_2,
                R.drawable.uoko_guide_background_3,
                R.drawable.uoko_guide_background_4,
                R.drawable.uoko_guide_background_5
        );
    }

    private void setupEnterButton() {
        backgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Finishing after starting MainActivity means Back from the main screen does not
                // return to the walkthrough.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.activity_splash);
        hideLoading();
        backgroundBanner = findViewById(R.id.banner_guide_background);
        foregroundBanner = findViewById(R.id.banner_guide_foreground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog.show(SplashActivity.this, true);
        // The banners are looked up here, so this must run before setupEnterButton and
        // loadBannerData, which both use backgroundBanner.
        initViews();
        setupEnterButton();
        loadBannerData();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        backgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
