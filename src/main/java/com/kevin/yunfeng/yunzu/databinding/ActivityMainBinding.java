/*
 * Binds the activity_main layout: a root LinearLayout containing a FrameLayout content container
 * and a RelativeLayout holding a NavigateTabBar. mapBindings fills a 4-slot array using
 * sViewsWithIds, and the constructor casts each slot into a public field. No variables are bound,
 * so executeBindings only clears the dirty flags that markDirty sets. bind validates the root tag
 * first.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three ids at slots 1 to 3, plus slot 0 for the root, which is why mapBindings is given a
        // size of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.rl_tab, 2);
        sViewsWithIds.put(R.id.nt_tab, 3);
    }

    public final android.widget.FrameLayout mainContainer;
    public final com.kevin.yunfeng.yunzu.widget.NavigateTabBar tabBar;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout tabLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable local fields, which is why onFieldChange below has nothing to
        // dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainContainer = (android.widget.FrameLayout) bindings[1];
        this.tabBar = (com.kevin.yunfeng.yunzu.widget.NavigateTabBar) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker on the root LinearLayout. The binding itself is then stored on
        // the root through setRootTag.
        this.rootLayout.setTag(null);
        this.tabLayout = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        // Lowers the initial -1 to 1; hasPendingBindings() reports pending work either way.
        markDirty();
    }

    /**
     * Throws a RuntimeException unless the view's tag equals the activity_main marker, so views
     * from other layouts are never wrapped.
     */
    public static ActivityMainBinding bind(View view, DataBindingComponent component) {
        // check tag
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        // Sets the pending state and asks the framework to schedule executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
