// Stand-in for the XRecyclerView library's list: a RecyclerView with header views above its rows. Pull to
// refresh and load-more are not rebuilt; their switches do nothing.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerView extends RecyclerView {
    private int headerCount;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
    }

    /** Adds a header view below the earlier headers and above the rows. */
    public void addHeaderView(View header) {
        addView(header, headerCount++);
    }
}
