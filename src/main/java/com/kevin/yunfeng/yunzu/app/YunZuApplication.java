/*
 * Sets up the app process. onCreate stores the singleton first, then starts logging and the
 * ActiveAndroid database, replaces the resource configuration with defaults, and configures Umeng
 * analytics, Umeng sharing platforms and MobSDK in that order. onTerminate releases ActiveAndroid.
 * Callers of getInstance get null until onCreate has run.
 */
package com.kevin.yunfeng.yunzu.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.activeandroid.ActiveAndroid;
import com.example.util.LogUtils;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class YunZuApplication extends Application {

    /**
     * Null until onCreate assigns it; no other code shown writes it.
     */
    public static YunZuApplication instance;

    public static YunZuApplication getInstance() {
        return instance;
    }

    /**
     * 初始化umeng SDK
     */
    private void initUmengSdk() {
        Config.DEBUG = true;
        UMShareAPI.get(this);

        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
    }

    /**
     * Applies a fresh Configuration reset by setToDefaults (for example a font scale of 1) to the
     * app Resources, keeping the current display metrics, so later resource lookups use default
     * settings rather than the device's.
     */
    private void resetConfigurationDefaults() {
        final Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the MobclickAgent.setScenarioType call below is passed instance.
        instance = this;
        LogUtils.getInstance().init(this, true);
        ActiveAndroid.setLoggingEnabled(true);
        // Runs before the Umeng and Mob setup below, so the database is ready by the time those
        // SDKs start.
        ActiveAndroid.initialize(this);
        resetConfigurationDefaults();

        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
        initUmengSdk();
        MobSDK.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with ActiveAndroid.initialize in onCreate.
        ActiveAndroid.dispose();
    }
}
