/*
 * Maps the splash views into fields once, in the constructor, and runs a binding pass that writes
 * nothing. mDirtyFlags only tracks whether that pass is pending: markDirty sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

/**
 * Binding for the activity_splash layout: the two guide banners and the enter button. It has no
 * bound variables.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_guide_background, 1);
        sViewsWithIds.put(R.id.banner_guide_foreground, 2);
        sViewsWithIds.put(R.id.btn_guide_enter, 3);
    }

    public final cn.bingoogolapple.bgabanner.BGABanner bannerGuideBackground;
    public final cn.bingoogolapple.bgabanner.BGABanner bannerGuideForeground;
    public final android.widget.Button btnGuideEnter;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, as no observable is watched.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids at 1 to 3; sIncludes is null because nothing
        // is included.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bannerGuideBackground = (cn.bingoogolapple.bgabanner.BGABanner) bindings[1];
        this.bannerGuideForeground = (cn.bingoogolapple.bgabanner.BGABanner) bindings[2];
        this.btnGuideEnter = (android.widget.Button) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // setRootTag(root) below then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one empty pass, so hasPendingBindings stays true until it runs.
        markDirty();
    }

    /**
     * Accepts only a view tagged "layout/activity_splash_0"; others throw RuntimeException.
     */
    public static ActivitySplashBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, no change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized(this) {
            // Any nonzero value marks work pending; the bit has no other meaning here.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
