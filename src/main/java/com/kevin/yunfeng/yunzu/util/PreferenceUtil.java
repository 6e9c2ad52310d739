package com.kevin.yunfeng.yunzu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.kevin.yunfeng.yunzu.app.YunZuApplication;

/**
 * Key-value settings kept in the application's shared preferences. Needs YunZuApplication.onCreate
 * to have run, as getInstance() is null before that.
 */
public class PreferenceUtil {

    private static SharedPreferences preferences() {
        YunZuApplication app = YunZuApplication.getInstance();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
