package com.kevin.yunfeng.yunzu.widget.pswKeyBoard.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.kevin.yunfeng.yunzu.R;

/**
 * Bottom dialog for typing a security code on the numeric keypad. The caller listens on
 * getKeyboard().setOnFinishInput and dismisses the dialog when it is done with the code.
 */
public class PasswordKeyboardDialog extends Dialog {

    private final PasswordKeyboardView keyboard;

    public PasswordKeyboardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_password_keyboard);
        keyboard = (PasswordKeyboardView) findViewById(R.id.pkv_keyboard);
        findViewById(R.id.tv_keyboard_close).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public PasswordKeyboardView getKeyboard() {
        return keyboard;
    }
}
