/*
 * Binds the home header layout, whose views include a banner, a map view and several rounded
 * images, and embeds home_footer_layout as a nested binding. The static tables place the root at
 * slot 0, the included footer at slot 1 and the id views at 2 to 18. The constructor links the
 * footer as a contained binding before the first refresh. Dirty state is kept in two bits, and
 * work is passed on to the footer: refreshAll() refreshes both bindings, executeBindings() ends by
 * running the footer's pass, and hasPendingBindings() also asks the footer.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.kevin.yunfeng.yunzu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class HeaderItemHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nineteen entries, one for each slot of the array that mapBindings fills. The
        // include is declared on slot 0, the root, and its layout name, target slot 1 and layout
        // resource tell mapBindings where the footer binding is built and stored.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0,
                new String[]{"home_footer_layout"},
                new int[]{1},
                new int[]{R.layout.home_footer_layout}
        );
        // Slot 1 is taken by the include, so the id entries start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.rrl_house_company, 3);
        sViewsWithIds.put(R.id.riv_house_company, 4);
        sViewsWithIds.put(R.id.rrl_house_commuting, 5);
        sViewsWithIds.put(R.id.riv_house_commuting, 6);
        sViewsWithIds.put(R.id.tv_current_location, 7);
        sViewsWithIds.put(R.id.view_divide, 8);
        sViewsWithIds.put(R.id.mv_current, 9);
        sViewsWithIds.put(R.id.riv_apart_brand, 10);
        sViewsWithIds.put(R.id.tv_apart_brands, 11);
        sViewsWithIds.put(R.id.tv_apart_brands_content, 12);
        sViewsWithIds.put(R.id.riv_apart_whole, 13);
        sViewsWithIds.put(R.id.tv_apart_whole, 14);
        sViewsWithIds.put(R.id.tv_apart_whole_content, 15);
        sViewsWithIds.put(R.id.riv_apart_roommates, 16);
        sViewsWithIds.put(R.id.tv_apart_roommates, 17);
        sViewsWithIds.put(R.id.tv_apart_roommates_content, 18);
    }

    public final Banner banner;
    public final HomeFooterLayoutBinding homeFooterLayout;
    public final MapView mvCurrent;
    public final RoundedImageView rivApartBrand;
    public final RoundedImageView rivApartRoommates;
    public final RoundedImageView rivApartWhole;
    public final RoundedImageView rivHouseCommuting;
    public final RoundedImageView rivHouseCompany;
    public final RelativeLayout rrlHouseCommuting;
    public final RelativeLayout rrlHouseCompany;
    public final TextView tvApartBrands;
    public final TextView tvApartBrandsContent;
    public final TextView tvApartRoommates;
    public final TextView tvApartRoommatesContent;
    public final TextView tvApartWhole;
    public final TextView tvApartWholeContent;
    public final TextView tvCurrentLocation;
    public final View viewDivide;
    private final LinearLayout mRootView;

    // 0x1: included footer changed, 0x2: full refresh
    private long mDirtyFlags = -1;

    public HeaderItemHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 here, matching the one local field id (0) handled in onFieldChange(int,
        // Object, int). The classes in this package that handle none pass 0.
        super(bindingComponent, root, 1);
        // The count 19 matches the IncludedLayouts size: root at 0, footer at 1 and ids at 2 to
        // 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[2];
        this.homeFooterLayout = (HomeFooterLayoutBinding) bindings[1];
        // Marks this binding as the footer's container, so the footer's rebind requests are routed
        // through this binding.
        setContainedBinding(this.homeFooterLayout);
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it; setRootTag(root) then attaches
        // this binding to the root.
        this.mRootView.setTag(null);
        this.mvCurrent = (MapView) bindings[9];
        this.rivApartBrand = (RoundedImageView) bindings[10];
        this.rivApartRoommates = (RoundedImageView) bindings[16];
        this.rivApartWhole = (RoundedImageView) bindings[13];
        this.rivHouseCommuting = (RoundedImageView) bindings[6];
        this.rivHouseCompany = (RoundedImageView) bindings[4];
        this.rrlHouseCommuting = (RelativeLayout) bindings[5];
        this.rrlHouseCompany = (RelativeLayout) bindings[3];
        this.tvApartBrands = (TextView) bindings[11];
        this.tvApartBrandsContent = (TextView) bindings[12];
        this.tvApartRoommates = (TextView) bindings[17];
        this.tvApartRoommatesContent = (TextView) bindings[18];
        this.tvApartWhole = (TextView) bindings[14];
        this.tvApartWholeContent = (TextView) bindings[15];
        this.tvCurrentLocation = (TextView) bindings[7];
        this.viewDivide = (View) bindings[8];
        setRootTag(root);
        refreshAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the footer, is tracked; any other id reports no change.
                return onChangeFooter((HomeFooterLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFooter(HomeFooterLayoutBinding homeFooterLayout, int i) {
        boolean isChanged = false;
        // Only field id 0 marks this binding dirty; any other id returns false and leaves the
        // flags unchanged. For example, with flags at 0x2, a change with id 0 leaves them at 0x3.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                isChanged = true;
            }
        }
        return isChanged;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the footer's pending bindings inside this pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(this.homeFooterLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer's own pending work counts as pending here, so a dirty footer keeps hasPendingBindings() true
        // even when this binding's flags are clear.
        return (this.homeFooterLayout.hasPendingBindings());
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The footer is refreshed before this binding's own requestRebind() call, so both sets of flags are
        // already set at that point.
        this.homeFooterLayout.refreshAll();
        requestRebind();
    }

    public static HeaderItemHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's tag, including a view with no tag.
        if (!"layout/header_item_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new HeaderItemHomeBinding(bindingComponent, view);
    }
}
