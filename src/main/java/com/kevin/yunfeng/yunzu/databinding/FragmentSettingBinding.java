/*
 * Holds direct references to the views of the fragment_setting layout so callers can reach each
 * view without a lookup. The static id table tells mapBindings which slot of the view array each
 * id fills. The constructor casts each slot into its field, attaches this binding to the root and
 * requests a first pass. No variables or observed fields are bound: refreshAll() only raises one
 * dirty bit, and executeBindings() takes and clears the flags without writing to any view.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;

public class FragmentSettingBinding extends ViewDataBinding {

    /**
     * No layout is included here, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root ScrollView, which has no entry, so the ids run from 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_head, 1);
        sViewsWithIds.put(R.id.tv_login_registered, 2);
        sViewsWithIds.put(R.id.tv_mine_collect, 3);
        sViewsWithIds.put(R.id.iv_collect, 4);
        sViewsWithIds.put(R.id.tv_my_collect, 5);
        sViewsWithIds.put(R.id.tv_coupons, 6);
        sViewsWithIds.put(R.id.iv_coupons_text, 7);
        sViewsWithIds.put(R.id.tv_coupons_text, 8);
        sViewsWithIds.put(R.id.rtv_rent_service, 9);
        sViewsWithIds.put(R.id.iv_house_rent, 10);
        sViewsWithIds.put(R.id.iv_appointment_service, 11);
        sViewsWithIds.put(R.id.iv_smart_door, 12);
        sViewsWithIds.put(R.id.iv_cleaning_query, 13);
        sViewsWithIds.put(R.id.iv_contract_management, 14);
        sViewsWithIds.put(R.id.iv_check_in_notes, 15);
        sViewsWithIds.put(R.id.iv_rent_complaint, 16);
        sViewsWithIds.put(R.id.iv_my_housekeeper, 17);
        sViewsWithIds.put(R.id.iv_mine_activity_management, 18);
        sViewsWithIds.put(R.id.iv_invite_friends, 19);
        sViewsWithIds.put(R.id.iv_account_security, 20);
    }

    public final ImageView ivAccountSecurity;
    public final ImageView ivAppointmentService;
    public final ImageView ivCheckInNotes;
    public final ImageView ivCleaningQuery;
    public final ImageView ivCollect;
    public final ImageView ivContractManagement;
    public final ImageView ivCouponsText;
    public final ImageView ivHouseRent;
    public final ImageView ivInviteFriends;
    public final ImageView ivMineActivityManagement;
    public final ImageView ivMyHousekeeper;
    public final ImageView ivRentComplaint;
    public final ImageView ivSmartDoor;
    public final ImageView ivUserHead;
    private final ScrollView scrollView;
    public final RoundTextView rtvRentService;
    public final TextView tvCoupons;
    public final TextView tvCouponsText;
    public final TextView tvLoginRegistered;
    public final TextView tvMineCollect;
    public final TextView tvMyCollect;

    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until executeBindings() first clears the flags.
     */
    private long mDirtyFlags = -1;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 21 is the array size: the root at slot 0 plus the 20 id slots, so every index
        // used below is under 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivAccountSecurity = (ImageView) bindings[20];
        this.ivAppointmentService = (ImageView) bindings[11];
        this.ivCheckInNotes = (ImageView) bindings[15];
        this.ivCleaningQuery = (ImageView) bindings[13];
        this.ivCollect = (ImageView) bindings[4];
        this.ivContractManagement = (ImageView) bindings[14];
        this.ivCouponsText = (ImageView) bindings[7];
        this.ivHouseRent = (ImageView) bindings[10];
        this.ivInviteFriends = (ImageView) bindings[19];
        this.ivMineActivityManagement = (ImageView) bindings[18];
        this.ivMyHousekeeper = (ImageView) bindings[17];
        this.ivRentComplaint = (ImageView) bindings[16];
        this.ivSmartDoor = (ImageView) bindings[12];
        this.ivUserHead = (ImageView) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // The root's layout tag has already been read during mapping; it is cleared here, and
        // setRootTag(root) below attaches this binding to the root instead.
        this.scrollView.setTag(null);
        this.rtvRentService = (RoundTextView) bindings[9];
        this.tvCoupons = (TextView) bindings[6];
        this.tvCouponsText = (TextView) bindings[8];
        this.tvLoginRegistered = (TextView) bindings[2];
        this.tvMineCollect = (TextView) bindings[3];
        this.tvMyCollect = (TextView) bindings[5];
        setRootTag(root);
        // Runs last so the first pass sees every field already set; it also replaces the all-bits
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
        // Reading and clearing in one locked block means a bit that refreshAll() sets during a
        // pass lands either in this pass or in the next one, and is never lost.
        synchronized (this) {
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
        // Called outside the lock; it schedules a later pass that ends in executeBindings().
        requestRebind();
    }

    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view inflated from another layout. A view with no tag also fails, since
        // equals(null) is false, and the message then shows null.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentSettingBinding(bindingComponent, view);
    }
}
