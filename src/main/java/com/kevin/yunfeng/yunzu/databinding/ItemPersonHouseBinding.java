/*
 * Binds a house-summary list item and writes one value from the bound HouseSummary: its title goes
 * into tvMoneyUnit. setHouseInfo() registers the summary for change callbacks, stores it, marks
 * bit 0x1 and asks for a rebind. A change callback with field id 0 marks the same bit, and
 * refreshAll() sets bit 0x2. executeBindings() takes and clears the flags, and if either bit is
 * set, it writes the title, or null when no summary is bound.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPersonHouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_default, 2);
        sViewsWithIds.put(R.id.tv_BrowsingTime, 3);
        sViewsWithIds.put(R.id.riv_PhotoUrl, 4);
        sViewsWithIds.put(R.id.tv_HouseFloor_Orientations, 5);
        sViewsWithIds.put(R.id.tv_Unit_price, 6);
        sViewsWithIds.put(R.id.iv_position_icon, 7);
        sViewsWithIds.put(R.id.tv_house_address, 8);
        sViewsWithIds.put(R.id.tv_house_fishing, 9);
        sViewsWithIds.put(R.id.tv_HouseMoney, 10);
        sViewsWithIds.put(R.id.tv_update_time, 11);
    }

    public final ImageView ivDefault;
    public final ImageView ivPositionIcon;
    public final RoundedImageView rivPhotoUrl;
    public final TextView tvBrowsingTime;
    public final TextView tvHouseAddress;
    public final TextView tvHouseFishing;
    public final TextView tvHouseFloorOrientations;
    public final TextView tvHouseMoney;
    public final TextView tvMoneyUnit;
    public final TextView tvUnitPrice;
    public final TextView tvUpdateTime;
    public final LinearLayout mRootView;
    private HouseListResponse.HouseSummary mInfo;

    // 0x1: bound item changed, 0x2: full refresh
    private long mDirtyFlags = -1;

    public ItemPersonHouseBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, which is the HouseSummary registered in setHouseInfo().
        super(bindingComponent, root, 1);
        // There are twelve slots: the root at 0, tvMoneyUnit at 1 and the ids at 2 to 11. Slot 1
        // has no id entry and holds the one view written in executeBindings().
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivDefault = (ImageView) bindings[2];
        this.ivPositionIcon = (ImageView) bindings[7];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.rivPhotoUrl = (RoundedImageView) bindings[4];
        this.tvBrowsingTime = (TextView) bindings[3];
        this.tvHouseAddress = (TextView) bindings[8];
        this.tvHouseFishing = (TextView) bindings[9];
        this.tvHouseFloorOrientations = (TextView) bindings[5];
        this.tvHouseMoney = (TextView) bindings[10];
        this.tvMoneyUnit = (TextView) bindings[1];
        // Clears the tag this view carried into mapping, as is done for the root.
        this.tvMoneyUnit.setTag(null);
        this.tvUnitPrice = (TextView) bindings[6];
        this.tvUpdateTime = (TextView) bindings[11];
        setRootTag(root);
        refreshAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast assumes that whatever is registered under local field 0 is a
                // HouseSummary, which is what setHouseInfo() registers.
                return onChangeHouseInfo((HouseListResponse.HouseSummary) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHouseInfo(HouseListResponse.HouseSummary houseInfo, int i) {
        boolean isChanged = false;
        // Field id 0 sets bit 0x1 and returns true. Any other id changes nothing and returns
        // false, so no rebind is requested for it.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                isChanged = true;
            }
        }
        return isChanged;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tittleName = null;
        // The summary is read once into a local, so the whole pass uses the same summary even if
        // setHouseInfo() runs meanwhile; that call sets a new bit for a later pass.
        HouseListResponse.HouseSummary info = this.mInfo;

        // The mask 0x3 covers both the item bit and the refresh bit. For example, after
        // refreshAll() the flags are 0x2, and 0x2 & 0x3 = 2, so the title is read; with no summary
        // bound, it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                tittleName = info.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMoneyUnit, tittleName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setHouseInfo(HouseListResponse.HouseSummary houseInfo) {
        // Registration comes first, under local field 0, so later changes to this summary reach
        // onFieldChange().
        updateRegistration(0, houseInfo);
        this.mInfo = houseInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        // Bit 0x1 is already set when the rebind is requested, so the scheduled pass writes the
        // new title.
        super.requestRebind();
    }

    public void refreshAll() {
        synchronized (this) {
            // Replaces earlier flags with the full-refresh bit, which the 0x3 mask in executeBindings() still
            // picks up.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ItemPersonHouseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_person_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemPersonHouseBinding(bindingComponent, view);
    }
}
