/*
 * Binds the layout tagged layout/profile_head_view_0 to typed fields for its three ImageViews and
 * five TextViews, which mapBindings finds once. No expressions are attached, so executeBindings
 * clears the dirty bit set by markAllDirty without writing any view. Only the root is private, and
 * it is used solely to clear its tag.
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

public class ProfileHeadViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivCollect;
    public final ImageView ivCouponsText;
    public final ImageView ivUserHead;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final TextView tvCoupons;
    public final TextView tvCouponsText;
    public final TextView tvLoginRegistered;
    public final TextView tvMineCollect;
    public final TextView tvMyCollect;

    public ProfileHeadViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are nine slots: the root at 0 and the eight id-mapped views at 1 to 8, in the
        // order of viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.ivCollect = (ImageView) bindings[4];
        this.ivCouponsText = (ImageView) bindings[7];
        this.ivUserHead = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view whose tag is cleared, since the others are looked up by id.
        this.rootLayout.setTag(null);
        this.tvCoupons = (TextView) bindings[6];
        this.tvCouponsText = (TextView) bindings[8];
        this.tvLoginRegistered = (TextView) bindings[2];
        this.tvMineCollect = (TextView) bindings[3];
        this.tvMyCollect = (TextView) bindings[5];
        setRootTag(root);
        markAllDirty();
    }

    static {
        includes = null;

        // Each id gets the slot the constructor later casts. A new view needs both an entry here
        // and a larger slot count in mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_user_head, 1);
        viewsWithIds.put(R.id.tv_login_registered, 2);
        viewsWithIds.put(R.id.tv_mine_collect, 3);
        viewsWithIds.put(R.id.iv_collect, 4);
        viewsWithIds.put(R.id.tv_my_collect, 5);
        viewsWithIds.put(R.id.tv_coupons, 6);
        viewsWithIds.put(R.id.iv_coupons_text, 7);
        viewsWithIds.put(R.id.tv_coupons_text, 8);
    }

    public static ProfileHeadViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view inflated from another layout from being bound; a mismatched
        // or null tag throws.
        if ("layout/profile_head_view_0".equals(view.getTag()))
            return new ProfileHeadViewBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the bits in one locked step; no views depend on them.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports the bit set by markAllDirty until the first pass clears it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    public void markAllDirty() {
        // Replaces the initial all-ones value with bit 1, so hasPendingBindings() stays true until a pass runs.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        super.requestRebind();
    }
}
