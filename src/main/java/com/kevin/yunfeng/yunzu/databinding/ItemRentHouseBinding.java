/*
 * Binds a rent-house list item: a rounded photo, title, info and price texts, a divider, a
 * rent-type label, a flow layout of flags and an update-time text. The constructor fills each
 * field from the nine-slot array that mapBindings returns and then refreshes. No variables are
 * bound, so the dirty bit only records refreshAll() until executeBindings() clears it, and the
 * binding itself writes to no view.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.AddView.FlowLayoutWithFixdCellHeight;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemRentHouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root RelativeLayout, which has no entry here; the eight ids take slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_rent_house, 1);
        sViewsWithIds.put(R.id.tv_rent_house_title, 2);
        sViewsWithIds.put(R.id.tv_rent_house_info, 3);
        sViewsWithIds.put(R.id.tv_rent_house_price, 4);
        sViewsWithIds.put(R.id.divide_view, 5);
        sViewsWithIds.put(R.id.rtv_rent_type, 6);
        sViewsWithIds.put(R.id.fwc_rent_flag, 7);
        sViewsWithIds.put(R.id.tv_update_time, 8);
    }

    public final View divideView;
    public final FlowLayoutWithFixdCellHeight fwcRentFlag;
    public final RoundedImageView rivRentHouse;
    public final RoundTextView rtvRentType;
    public final TextView tvRentHouseInfo;
    public final TextView tvRentHousePrice;
    public final TextView tvRentHouseTitle;
    public final TextView tvUpdateTime;
    private final RelativeLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() reports pending work until executeBindings() clears them.
     */
    private long mDirtyFlags = -1;

    public ItemRentHouseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.divideView = (View) bindings[5];
        this.fwcRentFlag = (FlowLayoutWithFixdCellHeight) bindings[7];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapping read; setRootTag(root) attaches this binding to the
        // root.
        this.mRootView.setTag(null);
        this.rivRentHouse = (RoundedImageView) bindings[1];
        this.rtvRentType = (RoundTextView) bindings[6];
        this.tvRentHouseInfo = (TextView) bindings[3];
        this.tvRentHousePrice = (TextView) bindings[4];
        this.tvRentHouseTitle = (TextView) bindings[2];
        this.tvUpdateTime = (TextView) bindings[8];
        setRootTag(root);
        // Runs after every field is set; it replaces the all-bits start value with 0x1 and
        // requests a pass.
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
            // Reading and clearing under one lock means a refresh during the pass is carried to
            // the next pass, not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() first runs, and again after each refreshAll.
            return mDirtyFlags != 0;
        }
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemRentHouseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws here.
        if (!"layout/item_rent_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemRentHouseBinding(bindingComponent, view);
    }
}
