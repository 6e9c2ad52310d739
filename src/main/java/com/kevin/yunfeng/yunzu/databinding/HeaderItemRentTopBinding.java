/*
 * Binds the rent list's top header, a RelativeLayout holding a header row, a clear label, a
 * price-range text and a RangeSeekBar. The constructor maps the five slots, with the root at 0 and
 * the ids at 1 to 4, into fields and then requests a first pass. No variables are bound, so the
 * dirty bit only tracks refreshAll() until executeBindings() clears it.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

public class HeaderItemRentTopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.tv_clear, 2);
        sViewsWithIds.put(R.id.tv_rent_price_interval, 3);
        sViewsWithIds.put(R.id.rsb_rent_price, 4);
    }

    public final LinearLayout llHeader;
    public final RangeSeekBar rsbRentPrice;
    public final TextView tvClear;
    public final TextView tvRentPriceInterval;
    private final RelativeLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() stays true until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1;

    public HeaderItemRentTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root RelativeLayout and the four id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llHeader = (LinearLayout) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.rsbRentPrice = (RangeSeekBar) bindings[4];
        this.tvClear = (TextView) bindings[2];
        this.tvRentPriceInterval = (TextView) bindings[3];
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
        // The flags are read and cleared under one lock, so a refresh that arrives during the pass
        // is kept for the next pass.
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

    public static HeaderItemRentTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws here before any field is mapped.
        if (!"layout/header_item_rent_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new HeaderItemRentTopBinding(bindingComponent, view);
    }
}
