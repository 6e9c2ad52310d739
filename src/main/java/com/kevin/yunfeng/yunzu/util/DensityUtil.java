package com.kevin.yunfeng.yunzu.util;

import android.util.DisplayMetrics;

import com.kevin.yunfeng.yunzu.app.YunZuApplication;

/**
 * dp/px conversion with the application's display metrics. Results are rounded to the nearest
 * whole pixel or dp.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return YunZuApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int px2dp(float px) {
        return Math.round(px / metrics().density);
    }
}
