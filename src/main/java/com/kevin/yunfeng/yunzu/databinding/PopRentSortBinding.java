/*
 * Holds references to a popup's grid, cancel image and root layout, found once by mapBindings when
 * the layout tagged layout/pop_rent_sort_0 is bound. No values are bound, so executeBindings only
 * clears the pending bit that markAllDirty sets.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kevin.yunfeng.yunzu.R;

public class PopRentSortBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final GridView gvRentSort;
    public final ImageView ivCancel;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public PopRentSortBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are three slots: the root at 0 and the two id-mapped views at 1 and 2, matching
        // viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.gvRentSort = (GridView) bindings[1];
        this.ivCancel = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root, found by its tag, has that tag cleared; the other two views are found by
        // id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gv_Rent_Sort, 1);
        viewsWithIds.put(R.id.iv_cancel, 2);
    }

    public static PopRentSortBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of building the binding.
        if ("layout/pop_rent_sort_0".equals(view.getTag()))
            return new PopRentSortBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit under the lock; there are no views to write.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    /**
     * Runs at the end of the constructor, after every view field is assigned. The rebind it
     * requests only clears the bit again.
     */
    public void markAllDirty() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and hasPendingBindings() reports it until the next pass.
            this.mDirtyFlags = 1;
        }

        super.requestRebind();
    }
}
