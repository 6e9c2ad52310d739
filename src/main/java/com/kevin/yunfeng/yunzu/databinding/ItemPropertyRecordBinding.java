/*
 * Binds a property record row and fills two text views from the bound PropertyItem: the district
 * name goes into tvRecordTitle and the property name into tvRecordSubtitle. setRecord() stores the
 * item, marks bit 0x1 and requests a rebind, while refreshAll() sets bit 0x2. No field callbacks
 * mark this binding dirty, because onFieldChange() returns false. executeBindings() clears the
 * flags and writes both texts when either bit is set, using null for both when no item is bound.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.PropertyListResponse;

public class ItemPropertyRecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the search icon has an id entry, at slot 3; the two text views at slots 1 and 2 are
        // found without one.
        sViewsWithIds.put(R.id.iv_search_icon, 3);
    }

    public final ImageView ivSearchIcon;
    public final RelativeLayout mRootView;
    public final TextView tvRecordTitle;
    public final TextView tvRecordSubtitle;
    private PropertyListResponse.PropertyItem mRecord;

    // 0x1: bound item changed, 0x2: full refresh
    private long mDirtyFlags = -1;

    public ItemPropertyRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields: the record is only stored, never registered for callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSearchIcon = (ImageView) bindings[3];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.tvRecordTitle = (TextView) bindings[2];
        this.tvRecordTitle.setTag(null);
        this.tvRecordSubtitle = (TextView) bindings[1];
        // Both text views carried tags into mapping; clearing them leaves them untagged, like the
        // root.
        this.tvRecordSubtitle.setTag(null);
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
        String recordTitle = null;
        PropertyListResponse.PropertyItem record = this.mRecord;
        String recordSubtitle = null;

        // For example, setRecord() on clear flags gives 0x1, and 0x1 & 0x3 = 1, so both names are
        // read; with a null record, both texts stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                recordTitle = record.getDistrictName();
                recordSubtitle = record.getPropertyName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecordTitle, recordTitle);
            TextViewBindingAdapter.setText(this.tvRecordSubtitle, recordSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setRecord(PropertyListResponse.PropertyItem record) {
        // The record is stored before the bit is set and the rebind requested, so the scheduled
        // pass reads this record.
        this.mRecord = record;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ItemPropertyRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag throws too.
        if (!"layout/item_property_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemPropertyRecordBinding(bindingComponent, view);
    }
}
