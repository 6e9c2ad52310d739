package com.kevin.yunfeng.yunzu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.util.DensityUtil;

import java.util.WeakHashMap;

/**
 * A small "loading" box over an activity. No caller waits on real work or closes it, so it closes
 * itself after SHOW_MILLIS; a cancelable one also closes on back or a touch outside. Each activity
 * has at most one: showing again replaces the one already shown.
 */
public class LoadingDialog extends Dialog {

    /** How long a dialog stays up before it closes itself. */
    public static final long SHOW_MILLIS = 1000;
    private static final int DEFAULT_COLOR = 0xCC000000;
    private static final WeakHashMap<Activity, LoadingDialog> shown = new WeakHashMap<>();

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            // A destroyed activity has already taken its windows down.
            if (isShowing() && !activity.isDestroyed()) {
                dismiss();
            }
        }
    };

    private LoadingDialog(Activity activity, int color, boolean cancelable) {
        super(activity);
        this.activity = activity;
        setOwnerActivity(activity);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(16);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(padding / 2f);
        box.setBackground(background);

        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(R.string.loading_dialog_text);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        setContentView(box);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setOnDismissListener(dialog -> {
            handler.removeCallbacks(autoDismiss);
            if (shown.get(LoadingDialog.this.activity) == LoadingDialog.this) {
                shown.remove(LoadingDialog.this.activity);
            }
        });
    }

    /**
     * Shows the loading dialog over the activity; cancelable lets back or an outside touch close it.
     * Nothing is shown over a finishing activity.
     */
    public static LoadingDialog show(Activity activity, boolean cancelable) {
        return showDialog(activity, DEFAULT_COLOR, cancelable);
    }

    /**
     * Shows a cancelable loading dialog whose box has the given colour, and gives the status bar that
     * colour too.
     */
    public static LoadingDialog showColored(Activity activity, int color) {
        setStatusBarColor(activity, color);
        return showDialog(activity, color, true);
    }

    /**
     * Colours the activity's status bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private static LoadingDialog showDialog(Activity activity, int color, boolean cancelable) {
        LoadingDialog previous = shown.remove(activity);
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog(activity, color, cancelable);
        shown.put(activity, dialog);
        dialog.show();
        dialog.handler.postDelayed(dialog.autoDismiss, SHOW_MILLIS);
        return dialog;
    }
}
