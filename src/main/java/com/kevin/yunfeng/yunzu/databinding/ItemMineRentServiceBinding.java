/*
 * Binds a single rent-service item, a RelativeLayout with one icon and one label, so callers can
 * reach the two views directly. No variables are bound: refreshAll() raises one dirty bit, and
 * executeBindings() clears it without touching either view.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;

public class ItemMineRentServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rent_service, 1);
        sViewsWithIds.put(R.id.tv_rent_service, 2);
    }

    public final ImageView ivRentService;
    public final TextView tvRentService;
    private final RelativeLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() is true until executeBindings() first clears the flags.
     */
    private long mDirtyFlags = -1;

    public ItemMineRentServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the icon at 1 and the label at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivRentService = (ImageView) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapping read; setRootTag(root) attaches the binding to the
        // root instead.
        this.mRootView.setTag(null);
        this.tvRentService = (TextView) bindings[2];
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
            // Reading and clearing in one locked step keeps a bit set during the pass for the next
            // pass.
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

    public static ItemMineRentServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact tag, null included, throws.
        if (!"layout/item_mine_rent_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemMineRentServiceBinding(bindingComponent, view);
    }
}
