package com.kevin.yunfeng.yunzu.util;

import android.util.Log;

/**
 * Debug logging. A null message is logged as "null" rather than failing.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
