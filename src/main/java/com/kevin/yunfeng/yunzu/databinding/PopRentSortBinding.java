package com.kevin.yunfeng.yunzu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kevin.yunfeng.yunzu.R;

/**
 * Binding for the rent sort popup. It has no bound variables, so it only exposes the grid and the
 * cancel icon.
 */
public class PopRentSortBinding extends android.b.k {
    private static final android.b.k.b_2 includes;
    private static final SparseIntArray viewsWithIds;
    public final GridView gvRentSort;
    public final ImageView ivCancel;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public PopRentSortBinding(android.b.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = a(bindingComponent, root, 3, includes, viewsWithIds);
        this.gvRentSort = (GridView) bindings[1];
        this.ivCancel = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        markAllDirty();
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gv_Rent_Sort, 1);
        viewsWithIds.put(R.id.iv_cancel, 2);
    }

    public static PopRentSortBinding bind(View view, android.b.d_2 bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if ("layout/pop_rent_sort_0".equals(view.getTag()))
            return new PopRentSortBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply; a pass only clears the pending bits.
     */
    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and c() reports it until the next pass.
            this.mDirtyFlags = 1;
        }

        super.e();
    }
}
