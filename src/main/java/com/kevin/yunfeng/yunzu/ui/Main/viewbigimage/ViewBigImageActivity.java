package com.kevin.yunfeng.yunzu.ui.Main.viewbigimage;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kevin.yunfeng.yunzu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for a listing's pictures. Extras: "ImageList" the picture URLs (a String
 * ArrayList), "Code" the index shown first, "Selected" the display mode: 2 shows the
 * page label "n/m", any other value hides it. A horizontal fling turns the page; a tap closes.
 */
public class ViewBigImageActivity extends Activity {

    private static final int MODE_WITH_PAGE_LABEL = 2;

    private List<String> images = new ArrayList<>();
    private int position;
    private ImageView bigImage;
    private TextView pageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image);
        bigImage = (ImageView) findViewById(R.id.iv_big_image);
        pageText = (TextView) findViewById(R.id.tv_big_image_page);

        Bundle extras = getIntent().getExtras();
        int mode = 0;
        if (extras != null) {
            ArrayList<String> list = extras.getStringArrayList("ImageList");
            if (list != null) {
                images = list;
            }
            position = extras.getInt("Code", 0);
            mode = extras.getInt("Selected", 0);
        }
        pageText.setVisibility(mode == MODE_WITH_PAGE_LABEL ? View.VISIBLE : View.GONE);

        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showPage(position + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
        bigImage.setOnTouchListener((v, event) -> gestures.onTouchEvent(event));

        showPage(position);
    }

    /**
     * Shows the picture at index, clamped to the list, and its label, e.g. "2/5".
     */
    private void showPage(int index) {
        if (images.isEmpty()) {
            pageText.setText("0/0");
            return;
        }
        position = Math.max(0, Math.min(index, images.size() - 1));
        pageText.setText((position + 1) + "/" + images.size());
        Glide.with(this).load(images.get(position)).into(bigImage);
    }
}
