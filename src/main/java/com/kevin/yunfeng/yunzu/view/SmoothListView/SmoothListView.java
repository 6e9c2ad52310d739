package com.kevin.yunfeng.yunzu.view.SmoothListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.util.DensityUtil;

/**
 * A ListView that asks its OnLoadMoreListener for the next page when its footer, the row after the
 * data rows, scrolls into view. It asks once per reach: the footer has to leave the screen and come
 * back before it asks again, and never while a load runs (until stopLoadMore) or while load-more is
 * off. The footer shows the text given by setFooterText, and "正在加载…" while loading.
 * <p>
 * Position 0 is the refresh header, so headers added by callers start at position 1. There is no
 * pull-down gesture and the refresh header stays empty, so setRefreshEnable and stopRefresh have
 * nothing to do.
 */
public class SmoothListView extends ListView {
    private static final String LOADING_TEXT = "正在加载…";

    private final TextView footerView;
    private boolean loadMoreEnable = true;
    private boolean loadingMore = false;
    /**
     * Whether the footer was on screen at the last scroll callback, so a reach is counted once.
     */
    private boolean footerReached = false;
    /**
     * The footer text from before "正在加载…", put back by stopLoadMore if nobody set a new one.
     */
    private CharSequence footerTextBeforeLoading = "";
    private OnLoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener userScrollListener;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Position 0 belongs to the refresh header, so the caller's headers start at position 1.
        // Without a pull-down gesture it stays empty, zero pixels high.
        View refreshHeader = new View(context);
        refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(refreshHeader, null, false);
        footerView = new TextView(context);
        int padding = DensityUtil.dp2px(15);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Added before any adapter, so it is the first footer and sits right under the data rows.
        addFooterView(footerView, null, false);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener instanceof OnScrollListener) {
                    ((OnScrollListener) userScrollListener).onViewScroll(SmoothListView.this);
                }
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                checkEndReached(firstVisibleItem, visibleItemCount);
            }
        });
    }

    private void checkEndReached(int firstVisibleItem, int visibleItemCount) {
        int dataCount = getDataCount();
        // Position of the footer: after the headers and the data rows.
        int footerPosition = getHeaderViewsCount() + dataCount;
        boolean reached = dataCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount - 1 >= footerPosition;
        if (reached && !footerReached && loadMoreEnable && !loadingMore && loadMoreListener != null) {
            startLoadMore();
        }
        footerReached = reached;
    }

    private void startLoadMore() {
        loadingMore = true;
        footerTextBeforeLoading = footerView.getText();
        footerView.setText(LOADING_TEXT);
        loadMoreListener.onLoadMore();
    }

    /**
     * Rows of the adapter given to setAdapter, headers and footers not counted.
     */
    private int getDataCount() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Takes a plain AbsListView.OnScrollListener too; an {@link OnScrollListener} also gets
     * onViewScroll before each onScroll.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setSmoothListViewListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        // Nothing to switch: see the class comment.
    }

    /**
     * Off hides the footer and stops asking for more.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setFooterText(String text) {
        footerView.setText(text);
    }

    public void stopRefresh() {
        // Nothing to undo: the refresh header never shows.
    }

    /**
     * Ends a load. If no new footer text was set since it began, the one from before comes back.
     */
    public void stopLoadMore() {
        if (loadingMore && LOADING_TEXT.contentEquals(footerView.getText())) {
            footerView.setText(footerTextBeforeLoading);
        }
        loadingMore = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * A scroll listener that also hears onViewScroll(list) before every onScroll.
     */
    public interface OnScrollListener extends AbsListView.OnScrollListener {
        void onViewScroll(View view);
    }
}
