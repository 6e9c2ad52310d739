/*
 * Holds typed references to the views of the activity_base layout. The constructor asks
 * mapBindings to walk the root view and fill a 14-slot array, using sViewsWithIds to place each
 * view id at its slot, then casts each slot into a final field. No variables or observables are
 * bound. As a result, onFieldChange always returns false and executeBindings only clears the dirty
 * flags. bind checks the root's layout tag before constructing.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.kevin.yunfeng.yunzu.R;

public class ActivityBaseBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is reserved for the
     * root, so ids start at 1, and the highest slot, 13, is why 14 is passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rg_SellOrRent_group, 4);
        sViewsWithIds.put(R.id.rb_House_Sell, 5);
        sViewsWithIds.put(R.id.rb_House_Rent, 6);
        sViewsWithIds.put(R.id.tv_bar, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.ll_error_refresh, 9);
        sViewsWithIds.put(R.id.img_err, 10);
        sViewsWithIds.put(R.id.ll_progress_bar, 11);
        sViewsWithIds.put(R.id.img_progress, 12);
        sViewsWithIds.put(R.id.cp_progress, 13);
    }

    public final RelativeLayout container;
    public final com.kevin.yunfeng.yunzu.widget.CustomProgressbar progressBar;
    public final android.widget.ImageView errorImage;
    public final android.widget.ImageView progressImage;
    public final android.widget.ImageView backButton;
    public final android.widget.LinearLayout errorRefreshLayout;
    public final android.widget.LinearLayout progressBarLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.RadioButton rentRadioButton;
    public final android.widget.RadioButton sellRadioButton;
    public final android.widget.RadioGroup sellOrRentGroup;
    // views
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.RelativeLayout toolBar;
    public final android.widget.TextView barTitle;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super is the number of observed local fields, which matches onFieldChange
     * never handling any.
     */
    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every cast below must match the view type declared in the layout for that id, or
        // construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[8];
        this.progressBar = (com.kevin.yunfeng.yunzu.widget.CustomProgressbar) bindings[13];
        this.errorImage = (android.widget.ImageView) bindings[10];
        this.progressImage = (android.widget.ImageView) bindings[12];
        this.backButton = (android.widget.ImageView) bindings[3];
        this.errorRefreshLayout = (android.widget.LinearLayout) bindings[9];
        this.progressBarLayout = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rentRadioButton = (android.widget.RadioButton) bindings[6];
        this.sellRadioButton = (android.widget.RadioButton) bindings[5];
        this.sellOrRentGroup = (android.widget.RadioGroup) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker tag on the slot-0 view before setRootTag attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.toolBar = (android.widget.RelativeLayout) bindings[2];
        this.barTitle = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Lowers the initial -1 to 1; either value makes hasPendingBindings() report pending work.
        markDirty();
    }

    /**
     * Accepts only a view whose tag equals the activity_base marker. Any other view, such as one
     * inflated from a different layout, throws a RuntimeException that includes the tag actually
     * found.
     */
    public static ActivityBaseBinding bind(View view, DataBindingComponent component) {
        // check tag
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the same lock used by markDirty and hasPendingBindings. The
     * value read is not used because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * True from construction until the first executeBindings, and again after each markDirty until
     * the next one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets a nonzero flag under the lock, then asks the data binding framework to schedule a
     * rebind, which ends in executeBindings resetting the flag to 0.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
