package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.FilterView;
import com.kevin.yunfeng.yunzu.view.SmoothListView.SmoothListView;
import com.kevin.yunfeng.yunzu.widget.CustomProgressbar;

/**
 * Binding for fragment_rent_house: the listing, the floating filter bar, the title bar with the
 * community search and the scroll-to-top button. It has no bound variables and writes none of its
 * views.
 */
public class FragmentRentHouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.fl_view, 2);
        sViewsWithIds.put(R.id.ll_community_search, 3);
        sViewsWithIds.put(R.id.rrl_community_search, 4);
        sViewsWithIds.put(R.id.iv_search_icon, 5);
        sViewsWithIds.put(R.id.tv_community, 6);
        sViewsWithIds.put(R.id.tv_map_search, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.iv_scroll_top, 9);
    }

    /**
     * The list's own progress spinner. It has no id, only the tag binding_10, so a lookup of
     * cp_progress still finds the base layout's spinner.
     */
    public final CustomProgressbar cpProgress;
    public final FilterView flView;
    public final ImageView ivMessage;
    public final ImageView ivScrollTop;
    public final ImageView ivSearchIcon;
    public final SmoothListView listView;
    public final LinearLayout llCommunitySearch;
    public final RelativeLayout rrlCommunitySearch;
    public final TextView tvCommunity;
    public final TextView tvMapSearch;
    private final RelativeLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() reports pending work until executeBindings() clears them.
     */
    private long mDirtyFlags = -1;

    public FragmentRentHouseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eleven slots: the root at 0, the ids at 1 to 9 and the tagged spinner at 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cpProgress = (CustomProgressbar) bindings[10];
        this.cpProgress.setTag(null);
        this.flView = (FilterView) bindings[2];
        this.ivMessage = (ImageView) bindings[8];
        this.ivScrollTop = (ImageView) bindings[9];
        this.ivSearchIcon = (ImageView) bindings[5];
        this.listView = (SmoothListView) bindings[1];
        this.llCommunitySearch = (LinearLayout) bindings[3];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.rrlCommunitySearch = (RelativeLayout) bindings[4];
        this.tvCommunity = (TextView) bindings[6];
        this.tvMapSearch = (TextView) bindings[7];
        setRootTag(root);
        refreshAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static FragmentRentHouseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rent_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentRentHouseBinding(bindingComponent, view);
    }
}
