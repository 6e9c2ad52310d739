/*
 * Exposes the two MyGridViews and the RoundTextView of the layout tagged
 * layout/profile_content_view_0, which mapBindings looks up once. No data is bound: markAllDirty
 * sets one bit and requests a pass, and executeBindings only clears it.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.MyGridView;

public class ProfileContentViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final MyGridView gvIntegratedManagement;
    public final MyGridView gvRentService;
    /**
     * The root layout is private and is only used here to clear its tag.
     */
    private final LinearLayout llRoot;
    private long mDirtyFlags;
    public final RoundTextView rtvRentService;

    public ProfileContentViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are four slots: the root at 0 and the three id-mapped views at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.gvIntegratedManagement = (MyGridView) bindings[3];
        this.gvRentService = (MyGridView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rtvRentService = (RoundTextView) bindings[1];
        setRootTag(root);
        markAllDirty();
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        // The slot numbers here decide which cast in the constructor receives each view, so they
        // must stay in step.
        viewsWithIds.put(R.id.rtv_rent_service, 1);
        viewsWithIds.put(R.id.gv_Rent_Service, 2);
        viewsWithIds.put(R.id.gv_IntegratedManagement, 3);
    }

    public static ProfileContentViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a root whose tag is anything else, including null.
        if ("layout/profile_content_view_0".equals(view.getTag()))
            return new ProfileContentViewBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the pending bits; there is nothing to write.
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

    public void markAllDirty() {
        // A single bit is used, and hasPendingBindings() reports it until the next pass clears it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        super.requestRebind();
    }
}
