/*
 * Gives the search screen's five views that carry ids typed final fields, all found in one
 * mapBindings pass over the root. bind checks the layout tag before construction. The constructor
 * maps ids to slots and calls refreshAll, which sets one flag and schedules a pass. That pass only
 * clears the flags, so hasPendingBindings turns false after it.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.AddView.FlowLayoutWithFixdCellHeight;

/**
 * Binding for activity_property_search: the query field, cancel, the search history and the
 * results list. It has no bound variables and writes none of its views.
 */
public class ActivityPropertySearchBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number indexes the array mapBindings returns, so it must be unique and lie
        // from 1 to 5, below the count of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_property_search, 1);
        sViewsWithIds.put(R.id.tv_cancel_btn, 2);
        sViewsWithIds.put(R.id.ll_recently_look, 3);
        sViewsWithIds.put(R.id.fl_recently_look, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public final EditText etPropertySearch;
    public final FlowLayoutWithFixdCellHeight flRecentlyLook;
    public final LinearLayout llRecentlyLook;
    public final RecyclerView recyclerView;
    public final TextView tvCancelBtn;
    private final LinearLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() reports pending work until executeBindings() clears them.
     */
    private long mDirtyFlags = -1;

    public ActivityPropertySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root at 0 and the ids at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etPropertySearch = (EditText) bindings[1];
        this.flRecentlyLook = (FlowLayoutWithFixdCellHeight) bindings[4];
        this.llRecentlyLook = (LinearLayout) bindings[3];
        this.mRootView = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once bind has checked it, and setRootTag then attaches
        // this binding to the root.
        this.mRootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.tvCancelBtn = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with a single flag and asks for a pass.
        refreshAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so no change ever arrives to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock that hasPendingBindings and refreshAll
        // take.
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

    public static ActivityPropertySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Because the comparison starts from the literal, a view with no tag fails the check with
        // a RuntimeException, not a NullPointerException.
        if (!"layout/activity_property_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityPropertySearchBinding(bindingComponent, view);
    }
}
