// Stand-in for BGABanner: a small horizontal pager showing one drawable per page (first page at start, swiped page by page); its enter/skip views in the activity call a delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class BGABanner extends FrameLayout {

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final PageScroller scroller;
    private final PageRow pages;
    private int pageWidth;
    private int pageHeight;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PageScroller(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setOverScrollMode(OVER_SCROLL_NEVER);
        pages = new PageRow(context);
        scroller.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per drawable, in order, starting at the first.
     */
    public void setData(int... drawableResIds) {
        pages.removeAllViews();
        for (int resId : drawableResIds) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(resId);
            pages.addView(page);
        }
        scroller.scrollTo(0, 0);
    }

    /**
     * Clicking the enter view or the skip view (views of the activity; 0 for none) calls the delegate.
     */
    public void setEnterSkipViewIdAndDelegate(int enterViewResId, int skipViewResId, final GuideDelegate delegate) {
        OnClickListener click = v -> {
            if (delegate != null) {
                delegate.onClickEnterOrSkip();
            }
        };
        // The banner is in the activity's window by now: its root view is the window's.
        for (int id : new int[]{enterViewResId, skipViewResId}) {
            View view = id == 0 ? null : getRootView().findViewById(id);
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        pageWidth = MeasureSpec.getSize(widthMeasureSpec);
        pageHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Lays its pages side by side, each the banner's size. */
    private class PageRow extends ViewGroup {
        PageRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = pageWidth, h = pageHeight;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(w * getChildCount(), h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).layout(i * pageWidth, 0, (i + 1) * pageWidth, pageHeight);
            }
        }
    }

    /** Scrolls by whole pages: a fling moves one page, a slow drag settles on the nearest page. */
    private class PageScroller extends HorizontalScrollView {
        private boolean flung;

        PageScroller(Context context) {
            super(context);
        }

        private int currentPage() {
            return pageWidth == 0 ? 0 : Math.round(getScrollX() / (float) pageWidth);
        }

        private void showPage(int page) {
            page = Math.max(0, Math.min(pages.getChildCount() - 1, page));
            smoothScrollTo(page * pageWidth, 0);
        }

        @Override
        public void fling(int velocityX) {
            flung = true;
            int page = pageWidth == 0 ? 0 : getScrollX() / pageWidth;
            showPage(velocityX > 0 ? page + 1 : page);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return pages.getChildCount() > 0 && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (pages.getChildCount() == 0) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                flung = false;
            }
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
                showPage(currentPage());
            }
            return handled;
        }
    }
}
