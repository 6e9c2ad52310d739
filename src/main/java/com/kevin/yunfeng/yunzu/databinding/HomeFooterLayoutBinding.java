/*
 * Binds home_footer_layout, a LinearLayout of story, rent and user-message views that includes a
 * dashed-line view. It can be bound on its own through bind() or built as the footer inside
 * HeaderItemHomeBinding, whose passes also run this binding's pending work. No variables are held:
 * its one dirty bit goes up on refresh and is cleared by executeBindings() without writing any
 * view.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.DashLineView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for home_footer_layout. HeaderItemHomeBinding embeds it, so its hasPendingBindings() and refreshAll() are
 * also reached through that header.
 */
public class HomeFooterLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nothing is nested in this layout, so there is no include table.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, which has no entry here; the ids fill slots 1 to 10.
        sViewsWithIds.put(R.id.riv_apart_story, 1);
        sViewsWithIds.put(R.id.riv_apart_rent, 2);
        sViewsWithIds.put(R.id.rl_user_message, 3);
        sViewsWithIds.put(R.id.riv_user_head, 4);
        sViewsWithIds.put(R.id.tv_user_message, 5);
        sViewsWithIds.put(R.id.view_dlv, 6);
        sViewsWithIds.put(R.id.tv_message_name, 7);
        sViewsWithIds.put(R.id.iv_story, 8);
        sViewsWithIds.put(R.id.iv_story_photo, 9);
        sViewsWithIds.put(R.id.tv_story_quote, 10);
    }

    public final ImageView ivStory;
    public final ImageView ivStoryPhoto;
    public final RoundedImageView rivApartRent;
    public final RoundedImageView rivApartStory;
    public final RoundedImageView rivUserHead;
    public final RelativeLayout rlUserMessage;
    public final TextView tvMessageName;
    public final TextView tvStoryQuote;
    public final TextView tvUserMessage;
    public final DashLineView viewDlv;
    private final LinearLayout mRootView;

    /**
     * All bits are set at first, so hasPendingBindings() stays true until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1;

    public HomeFooterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eleven slots: the root LinearLayout at 0 and the ids at 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag(root) then attaches
        // this binding to the root.
        this.mRootView.setTag(null);
        this.ivStory = (ImageView) bindings[8];
        this.ivStoryPhoto = (ImageView) bindings[9];
        this.rivApartRent = (RoundedImageView) bindings[2];
        this.rivApartStory = (RoundedImageView) bindings[1];
        this.rivUserHead = (RoundedImageView) bindings[4];
        this.rlUserMessage = (RelativeLayout) bindings[3];
        this.tvMessageName = (TextView) bindings[7];
        this.tvStoryQuote = (TextView) bindings[10];
        this.tvUserMessage = (TextView) bindings[5];
        this.viewDlv = (DashLineView) bindings[6];
        setRootTag(root);
        // Runs after all fields are set, so the first pass finds them. It replaces the all-bits
        // start value with 0x1.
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
            // Clearing under the lock keeps any refresh bit set during the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The header's hasPendingBindings() returns this value whenever the header's own flags are clear.
            return mDirtyFlags != 0;
        }
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static HomeFooterLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout exactly, and a null tag throws as well.
        if (!"layout/home_footer_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new HomeFooterLayoutBinding(bindingComponent, view);
    }
}
