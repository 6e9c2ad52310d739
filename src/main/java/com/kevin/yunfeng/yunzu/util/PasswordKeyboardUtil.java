package com.kevin.yunfeng.yunzu.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.kevin.yunfeng.yunzu.widget.pswKeyBoard.widget.PasswordKeyboardDialog;

/**
 * Opens the numeric code keyboard.
 */
public class PasswordKeyboardUtil {

    /**
     * Closes the system keyboard from anchor's window, so only the numeric one shows, then shows a
     * new PasswordKeyboardDialog and returns it.
     */
    public static PasswordKeyboardDialog show(Activity activity, View anchor) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && anchor != null) {
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
        PasswordKeyboardDialog dialog = new PasswordKeyboardDialog(activity);
        dialog.show();
        return dialog;
    }
}
