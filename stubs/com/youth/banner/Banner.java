// Stand-in for the banner library's Banner: a view that shows a list of images one at a time through an
// image loader and, while playing, moves to the next one every delay ms on the main thread's Handler.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** e(int) styles: no indicator, or a row of dots. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** d(int) indicator places: left, centre, right. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageLoader imageLoader;
    private OnBannerListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.PageTransformer transformer;
    private int style = NOT_INDICATOR;
    private int indicatorGravity = CENTER;
    private int delayMillis = 2000;
    private int current;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (!pages.isEmpty()) {
                show((current + 1) % pages.size());
                if (pageChangeListener != null) {
                    // Pages are numbered from 1, the first image being page 1.
                    pageChangeListener.onPageSelected(current + 1);
                }
            }
            handler.postDelayed(this, delayMillis);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The images, each handed to the image loader as it is. */
    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    /** Indicator style: NOT_INDICATOR or CIRCLE_INDICATOR. */
    public Banner setBannerStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** A click on the banner calls listener.OnBannerClick with the shown image's index. */
    public Banner setOnBannerListener(OnBannerListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Builds one page per image through the image loader and shows the first. */
    public Banner start() {
        removeAllViews();
        pages.clear();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.OnBannerClick(current);
                    }
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, page);
            }
            pages.add(page);
            addView(page);
        }
        show(0);
        return this;
    }

    /** Offscreen page limit; one page is shown at a time here, so it does nothing. */
    public Banner setOffscreenPageLimit(int limit) {
        return this;
    }

    /** Where the indicator sits: LEFT, CENTER or RIGHT. */
    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
        return this;
    }

    /** The transformer applied to the pages as they change (created from its class). */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            transformer = transformerClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("can't create page transformer " + transformerClass, e);
        }
        show(current);
        return this;
    }

    /** Starts playing: the next image comes after the delay. */
    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, delayMillis);
    }

    /** Stops playing. */
    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    /** Delay between images in ms; while playing the next image comes this long from now. */
    public void setDelayTime(int delayMillis) {
        this.delayMillis = delayMillis;
        if (playing) {
            startAutoPlay();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private void show(int index) {
        current = pages.isEmpty() ? 0 : index;
        for (int i = 0; i < pages.size(); i++) {
            ImageView page = pages.get(i);
            page.setVisibility(i == current ? VISIBLE : INVISIBLE);
            if (transformer != null) {
                transformer.transformPage(page, i - current);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (style != CIRCLE_INDICATOR || pages.size() < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 12 * density;
        float width = step * (pages.size() - 1);
        float x = indicatorGravity == LEFT ? 10 * density + radius
                : indicatorGravity == RIGHT ? getWidth() - 10 * density - radius - width
                : (getWidth() - width) / 2f;
        float y = getHeight() - 10 * density - radius;
        for (int i = 0; i < pages.size(); i++) {
            dotPaint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, dotPaint);
        }
    }
}
