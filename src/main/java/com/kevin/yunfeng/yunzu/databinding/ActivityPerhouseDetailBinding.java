package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.HouseDetailResponse;
import com.romainpiel.shimmer.ShimmerTextView;
import com.youth.banner.Banner;

/**
 * Binding for activity_perhouse_detail. It embeds the master_person_housedetailinfo binding and
 * hands it the view model; that child counts toward this binding's pending state and refreshes.
 */
public class ActivityPerhouseDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // A capacity of 20 matches the slot count passed in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The detail info is included directly under the scroll content (slot 1, tagged
        // binding_1) and is read from slot 2 as a HouseDetailInfoBinding.
        sIncludes.setIncludes(1,
                new String[]{"master_person_housedetailinfo"},
                new int[]{2},
                new int[]{R.layout.master_person_housedetailinfo}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.iv_slider_load, 5);
        sViewsWithIds.put(R.id.tv_slider_page, 6);
        sViewsWithIds.put(R.id.ll_call_publisher, 7);
        sViewsWithIds.put(R.id.tv_publisher, 8);
        sViewsWithIds.put(R.id.tv_call_publisher, 9);
        sViewsWithIds.put(R.id.rl_validation, 10);
        sViewsWithIds.put(R.id.sb_drag_bar, 11);
        sViewsWithIds.put(R.id.stv_get_phone, 12);
        sViewsWithIds.put(R.id.rl_title_layout, 13);
        sViewsWithIds.put(R.id.top_title_back_iv, 14);
        sViewsWithIds.put(R.id.tv_header, 15);
        sViewsWithIds.put(R.id.iv_more, 16);
        sViewsWithIds.put(R.id.iv_share, 17);
        sViewsWithIds.put(R.id.rl_top_title, 18);
        sViewsWithIds.put(R.id.divide_view, 19);
    }

    public final Banner banner;
    public final View divideView;
    public final ImageView ivMore;
    public final ImageView ivShare;
    public final ImageView ivSliderLoad;
    public final LinearLayout llCallPublisher;
    public final HouseDetailInfoBinding masterPersonInfo;
    public final NestedScrollView nestedScrollView;
    public final RelativeLayout rlTitleLayout;
    public final RelativeLayout rlTopTitle;
    public final RelativeLayout rlValidation;
    public final SeekBar sbDragBar;
    public final ShimmerTextView stvGetPhone;
    public final ImageView topTitleBackIv;
    public final TextView tvCallPublisher;
    public final TextView tvHeader;
    public final TextView tvPublisher;
    public final TextView tvSliderPage;
    private final RelativeLayout mRootView;
    private final LinearLayout mScrollContent;

    private HouseDetailResponse mViewModel;

    // 0x1: included detail info changed, 0x2: view model changed, 0x4: full refresh
    private long mDirtyFlags = -1;

    public ActivityPerhouseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One local field id (0): the included detail info.
        super(bindingComponent, root, 1);
        // There are 20 slots: the root at 0, the scroll content at 1, the detail info at 2 and the
        // ids at 3 to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mScrollContent = (LinearLayout) bindings[1];
        this.mScrollContent.setTag(null);
        this.masterPersonInfo = (HouseDetailInfoBinding) bindings[2];
        setContainedBinding(this.masterPersonInfo);
        this.nestedScrollView = (NestedScrollView) bindings[3];
        this.banner = (Banner) bindings[4];
        this.ivSliderLoad = (ImageView) bindings[5];
        this.tvSliderPage = (TextView) bindings[6];
        this.llCallPublisher = (LinearLayout) bindings[7];
        this.tvPublisher = (TextView) bindings[8];
        this.tvCallPublisher = (TextView) bindings[9];
        this.rlValidation = (RelativeLayout) bindings[10];
        this.sbDragBar = (SeekBar) bindings[11];
        this.stvGetPhone = (ShimmerTextView) bindings[12];
        this.rlTitleLayout = (RelativeLayout) bindings[13];
        this.topTitleBackIv = (ImageView) bindings[14];
        this.tvHeader = (TextView) bindings[15];
        this.ivMore = (ImageView) bindings[16];
        this.ivShare = (ImageView) bindings[17];
        this.rlTopTitle = (RelativeLayout) bindings[18];
        this.divideView = (View) bindings[19];
        setRootTag(root);
        refreshAll();
    }

    /**
     * The model is not shown here; the next pass hands it to the included detail info, which
     * fills its fields from it.
     */
    public void setViewModel(HouseDetailResponse viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the detail info, and any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeMasterPersonInfo((HouseDetailInfoBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMasterPersonInfo(HouseDetailInfoBinding masterPersonInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HouseDetailResponse viewModel = mViewModel;
        // The child gets the model on a model change or a full refresh, then runs its own pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.masterPersonInfo.setModel(viewModel);
        }
        executeBindingsOn(this.masterPersonInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's own pending work counts as pending here.
        return this.masterPersonInfo.hasPendingBindings();
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.masterPersonInfo.markAllDirty();
        requestRebind();
    }

    public static ActivityPerhouseDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_perhouse_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPerhouseDetailBinding(bindingComponent, view);
    }
}
