package com.example.util;

import android.content.Context;

/**
 * Application-wide logger set-up. Nothing in the app logs through it, so init keeps nothing.
 */
public class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Called once at start with whether to log.
     */
    public void init(Context context, boolean debug) {
    }
}
