/*
 * Gives the registration layout's seven views that carry ids typed final fields, found once by
 * mapBindings under a RelativeLayout root. bind checks the tag before construction. The
 * constructor fills the fields and calls markDirty, which sets flag 1 and schedules a pass.
 * executeBindings only zeroes the flags, so hasPendingBindings reads false until markDirty runs
 * again.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

/**
 * Binding for activity_registered. Views are looked up once in the constructor; it has no bound
 * variables, so its dirty flags gate no view update.
 */
public class ActivityRegisteredBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so 7 ids need 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must match the cast at that index in the constructor. Slot 3 is cast to
        // ContentWithSpaceEditText, so any other view type under et_registered_phone throws
        // ClassCastException.
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.tv_send_auth_code, 2);
        sViewsWithIds.put(R.id.et_registered_phone, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.et_validation, 6);
        sViewsWithIds.put(R.id.rtv_registered, 7);
    }

    public final com.kevin.yunfeng.yunzu.util.ContentWithSpaceEditText etRegisteredPhone;
    public final com.xw.repo.XEditText etPassword;
    public final com.xw.repo.XEditText etValidation;
    public final android.widget.ImageView ivCancel;
    public final android.widget.ImageView ivClear;
    public final com.flyco.roundview.RoundTextView rtvRegistered;
    public final android.widget.TextView tvSendAuthCode;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so work counts as pending from construction until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisteredBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids: this binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout tag has served its check in bind, and setRootTag below attaches this binding
        // to the root instead.
        this.rootLayout.setTag(null);
        this.ivCancel = (android.widget.ImageView) bindings[1];
        this.tvSendAuthCode = (android.widget.TextView) bindings[2];
        this.etRegisteredPhone = (com.kevin.yunfeng.yunzu.util.ContentWithSpaceEditText) bindings[3];
        this.ivClear = (android.widget.ImageView) bindings[4];
        this.etPassword = (com.xw.repo.XEditText) bindings[5];
        this.etValidation = (com.xw.repo.XEditText) bindings[6];
        this.rtvRegistered = (com.flyco.roundview.RoundTextView) bindings[7];
        setRootTag(root);
        // Swaps the -1 for flag 1 and schedules the first pass.
        markDirty();
    }

    /**
     * Accepts only a view tagged "layout/activity_registered_0"; any other tag, or none, throws.
     */
    public static ActivityRegisteredBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_registered_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisteredBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only clears the flags that markDirty set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Public, so callers can schedule another pass. With no variables, that pass changes no view.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
