/*
 * Shows a full-screen guide image for 1.5 seconds, then sends the user on. onCreate scales the
 * image to the screen and schedules a TimerTask. The task runs on the timer's thread and only
 * posts a message. The handler, created on the main thread along with the activity, reads the
 * IsFirstUse preference and starts SplashActivity on first launch or MainActivity afterwards,
 * finishing this activity either way.
 */
package com.kevin.yunfeng.yunzu.ui.Guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.util.PreferenceUtil;
import com.kevin.yunfeng.yunzu.view.dialog.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends Activity {

    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            //处理发送通知
            Message message = new Message();
            message.what = 1;
            // Starting activities is left to the handler so it happens on the main thread, not on
            // the timer thread.
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean isFirstUse = PreferenceUtil.getBoolean("IsFirstUse", true);
            // The flag defaults to true when unset and is cleared before the splash opens, so the
            // walkthrough appears on the first run only.
            if (isFirstUse) {
                PreferenceUtil.putBoolean("IsFirstUse", false);
                Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent mainIntent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    };

    /**
     * Scales the decoded resource to the screen width, keeping its aspect ratio. Once the view has
     * been measured, it crops equal amounts from top and bottom to fit the view height.
     */
    public static void setScaledBackground(final Activity activity, final View view, int rawId) {
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        final Point screenSize = new Point();
        display.getSize(screenSize);
        Bitmap originalBitmap = BitmapFactory.decodeResource(activity.getResources(), rawId);
        if (originalBitmap != null) {
            //缩放图片,按照屏幕的宽来缩放
            int realHeight = Math.round(originalBitmap.getHeight() * screenSize.x * 1.0F / originalBitmap.getWidth());
            final Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, screenSize.x, realHeight,
                    false);
            // The crop waits for a pre-draw callback because getMeasuredHeight is only meaningful
            // after layout, and returning true lets the frame draw. The listener is never removed,
            // so it runs before every draw; once the scaled bitmap has been recycled it does
            // nothing.
            view.getViewTreeObserver().addOnPreDrawListener(() -> {
                //裁切图片的高度至屏幕的高
                //注意最好先把原图复制一个,否则后面recycle()处理会把originalBitmap也同时recycle掉
                if (!bitmap.isRecycled()) {
                    int viewHeight = view.getMeasuredHeight();
                    // Example: scaled height 1280 and view height 1000 crop 140 from each side. An
                    // image shorter than the view is not cropped.
                    int cutRegionHeight = Math.max(0, (bitmap.getHeight() - viewHeight) / 2);
                    Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, cutRegionHeight, bitmap.getWidth(),
                            bitmap.getHeight() - 2 * cutRegionHeight);
                    // createBitmap can return the source itself when nothing is cut off, so the
                    // scaled bitmap is recycled only when a separate cropped copy exists.
                    if (!finalBitmap.equals(bitmap)) {
                        bitmap.recycle();
                        System.gc();
                    }
                    Drawable drawable = new BitmapDrawable(activity.getResources(), finalBitmap);
                    view.setBackgroundDrawable(drawable);
                }
                return true;
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        LoadingDialog.show(this, true);
        View contentView = findViewById(R.id.iv_guide);
        setScaledBackground(this, contentView, R.drawable.guide_img);
        // Fires once after 1500 ms.
        timer.schedule(timerTask, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the 1.5 s are up opens nothing, and the timer's thread ends.
        timer.cancel();
    }
}
