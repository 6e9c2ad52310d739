package com.kevin.yunfeng.yunzu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds short toasts; the caller shows them.
 */
public class ToastUtil {

    public static Toast makeToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
