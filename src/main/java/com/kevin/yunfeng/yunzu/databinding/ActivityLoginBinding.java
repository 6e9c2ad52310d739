/*
 * Gives typed access to the views of the activity_login layout: the cancel and clear icons, the
 * phone and validation inputs, the login button, the text links, the QQ, WeChat and Weibo icons,
 * and a progress bar. mapBindings fills a 17-slot array from the root using sViewsWithIds, and the
 * constructor casts each slot into a field. No data variables are bound, so the dirty flag only
 * tracks whether executeBindings has run since the last markDirty. bind rejects views not tagged
 * as this layout.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because no included layouts need mapping.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds sixteen id-to-slot entries, numbered 1 through 16. With slot 0 for the root, that
     * gives the array size of 17 used in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.tv_register_btn, 2);
        sViewsWithIds.put(R.id.tv_login_title, 3);
        sViewsWithIds.put(R.id.tv_prompt_text, 4);
        sViewsWithIds.put(R.id.tv_send_auth_code, 5);
        sViewsWithIds.put(R.id.et_login_phone, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.et_validation, 8);
        sViewsWithIds.put(R.id.rtv_login, 9);
        sViewsWithIds.put(R.id.tv_change_type, 10);
        sViewsWithIds.put(R.id.tv_forget_pwd, 11);
        sViewsWithIds.put(R.id.tv_OR, 12);
        sViewsWithIds.put(R.id.iv_qq, 13);
        sViewsWithIds.put(R.id.iv_wechart, 14);
        sViewsWithIds.put(R.id.iv_sina, 15);
        sViewsWithIds.put(R.id.mCustomProgressbar, 16);
    }

    /**
     * This and the other custom view fields rely on the layout declaring exactly these classes at
     * the mapped ids.
     */
    public final com.kevin.yunfeng.yunzu.util.ContentWithSpaceEditText loginPhoneEditText;
    public final com.xw.repo.XEditText validationEditText;
    public final android.widget.ImageView cancelImage;
    public final android.widget.ImageView clearImage;
    public final android.widget.ImageView qqImage;
    public final android.widget.ImageView sinaImage;
    public final android.widget.ImageView wechatImage;
    public final com.kevin.yunfeng.yunzu.widget.CustomProgressbar progressBar;
    public final com.flyco.roundview.RoundTextView loginButton;
    public final android.widget.TextView changeTypeText;
    public final android.widget.TextView forgetPwdText;
    public final android.widget.TextView loginTitleText;
    public final android.widget.TextView orText;
    public final android.widget.TextView promptText;
    public final android.widget.TextView registerButton;
    public final android.widget.TextView sendAuthCodeText;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields, so nothing here ever triggers
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Views are looked up once here. The fields are final and keep these same view instances
        // for the binding's lifetime.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.loginPhoneEditText = (com.kevin.yunfeng.yunzu.util.ContentWithSpaceEditText) bindings[6];
        this.validationEditText = (com.xw.repo.XEditText) bindings[8];
        this.cancelImage = (android.widget.ImageView) bindings[1];
        this.clearImage = (android.widget.ImageView) bindings[7];
        this.qqImage = (android.widget.ImageView) bindings[13];
        this.sinaImage = (android.widget.ImageView) bindings[15];
        this.wechatImage = (android.widget.ImageView) bindings[14];
        this.progressBar = (com.kevin.yunfeng.yunzu.widget.CustomProgressbar) bindings[16];
        // The root RelativeLayout takes slot 0. It stays private, unlike the public child view
        // fields.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag that bind checked. setRootTag below then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.loginButton = (com.flyco.roundview.RoundTextView) bindings[9];
        this.changeTypeText = (android.widget.TextView) bindings[10];
        this.forgetPwdText = (android.widget.TextView) bindings[11];
        this.loginTitleText = (android.widget.TextView) bindings[3];
        this.orText = (android.widget.TextView) bindings[12];
        this.promptText = (android.widget.TextView) bindings[4];
        this.registerButton = (android.widget.TextView) bindings[2];
        this.sendAuthCodeText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Lowers the initial -1 to 1; either value makes hasPendingBindings() report pending work.
        markDirty();
    }

    /**
     * Guards construction: a view whose tag is not the activity_login marker, including a null
     * tag, causes a RuntimeException naming the tag found.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent component) {
        // check tag
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        // Any nonzero value means pending, so 1 is enough. requestRebind then schedules
        // executeBindings through the data binding framework.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
