package com.example.util;

import android.content.Context;
import android.util.Log;

/**
 * Application-wide logger. init decides whether anything is logged; the tag is the package name.
 */
public class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    private boolean debug;
    private String tag = "LogUtils";

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Logging stays off until this runs with debug true.
     */
    public void init(Context context, boolean debug) {
        this.debug = debug;
        this.tag = context.getPackageName();
    }

    public void d(String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
