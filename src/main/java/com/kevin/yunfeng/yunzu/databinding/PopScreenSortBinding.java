/*
 * Gives callers typed references to the views of the popup layout tagged layout/pop_screen_sort_0:
 * a RangeSeekBar, a RadioGroup with two RadioButtons, a LinearLayout, an ImageView and two
 * TextViews. Because no expressions are bound, executeBindings just clears the pending bit that
 * markAllDirty sets. llPopup and rootLayout are kept private; the other views are public.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

public class PopScreenSortBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivCancel;
    public final LinearLayout llDecorateStyle;
    private long mDirtyFlags;
    /**
     * llPopup and rootLayout are the two views found by tag rather than by id, and both get their
     * tags cleared in the constructor.
     */
    private final LinearLayout llPopup;
    public final RadioButton rbRoommates;
    public final RadioButton rbWholeRent;
    public final RadioGroup rgScreenType;
    public final RangeSeekBar rsbRentPrice;
    private final RelativeLayout rootLayout;
    public final TextView tvRentPriceInterval;
    public final TextView tvSearch;

    public PopScreenSortBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are ten slots: the root at 0, llPopup at 1, and the id-mapped views at 2 to 9 as
        // listed in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.ivCancel = (ImageView) bindings[8];
        this.llDecorateStyle = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llPopup = (LinearLayout) bindings[1];
        this.llPopup.setTag(null);
        this.rbRoommates = (RadioButton) bindings[5];
        this.rbWholeRent = (RadioButton) bindings[6];
        this.rgScreenType = (RadioGroup) bindings[4];
        this.rsbRentPrice = (RangeSeekBar) bindings[3];
        this.tvRentPriceInterval = (TextView) bindings[2];
        this.tvSearch = (TextView) bindings[9];
        setRootTag(root);
        markAllDirty();
    }

    static {
        includes = null;

        // The slot numbers here must match the casts in the constructor. Slots 0 and 1 are left
        // out because those views are located by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_rent_price_interval, 2);
        viewsWithIds.put(R.id.rsb_rent_price, 3);
        viewsWithIds.put(R.id.rg_Screen_Type, 4);
        viewsWithIds.put(R.id.rb_roommates, 5);
        viewsWithIds.put(R.id.rb_whole_rent, 6);
        viewsWithIds.put(R.id.ll_Decorate_Style, 7);
        viewsWithIds.put(R.id.iv_cancel, 8);
        viewsWithIds.put(R.id.tv_search, 9);
    }

    public static PopScreenSortBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or with none, throws.
        if ("layout/pop_screen_sort_0".equals(view.getTag()))
            return new PopScreenSortBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Passing 0 observed fields to the superclass leaves nothing to observe, so the answer is
        // always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a pass only resets the bits.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the bit.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    public void markAllDirty() {
        // Replaces the initial all-ones value with the single bit this binding uses, so hasPendingBindings() stays
        // true until a pass runs.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        super.requestRebind();
    }
}
