/*
 * A dropdown filter bar with three tabs (district, area size, house type) that share one panel,
 * which holds an option GridView, an optional custom area range and a mask behind it. Tapping a
 * tab only records its index and tells FilterClickListener; the panel is opened through
 * toggleFilter. toggleFilter shows the mask, slides the panel down, highlights the tab, and swaps
 * in that tab's adapter and item handler. Picking an item or confirming a custom range updates the
 * tab title, reports to the matching selection listener and calls closeFilter, which clears the
 * state and slides the panel back up. setData must run before toggleFilter, because it supplies
 * the activity and all three adapters.
 */
package com.kevin.yunfeng.yunzu.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.FilterConstants;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 筛选器（区域、面积、户型）
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
    /**
     * The bound views are package-visible rather than private because FilterView_ViewBinding
     * assigns them directly when ButterKnife.bind runs in init.
     */
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_mj)
    LinearLayout llMj;
    @BindView(R.id.ll_house_type)
    LinearLayout llHouseType;
    @BindView(R.id.tv_area_title)
    TextView tvAreaTitle;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.tv_mj_title)
    TextView tvMjTitle;
    @BindView(R.id.iv_mj_arrow)
    ImageView ivMjArrow;
    @BindView(R.id.tv_house_type_title)
    TextView tvHouseTypeTitle;
    @BindView(R.id.iv_house_type_arrow)
    ImageView ivHouseTypeArrow;
    @BindView(R.id.ll_Content_GridView)
    LinearLayout llContentGridView;
    @BindView(R.id.constellation)
    GridView constellation;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.ll_custom)
    LinearLayout ll_custom;
    @BindView(R.id.tv_custom_mj_btn)
    TextView tv_custom_mj_btn;
    @BindView(R.id.rsb_custom_mj)
    RangeSeekBar rsb_custom_mj;
    private Context context;
    private Activity activity;
    /**
     * Built by the range listener as "min,max" and "min-max㎡", and read only when the custom
     * button is clicked.
     */
    private String customRangeValue = "";
    private String customRangeLabel = "";
    /**
     * Measured on the first layout after the panel opens; closeFilter slides the panel up by this
     * amount. It stays 0 until the panel has opened once, so an earlier close animates from 0 to
     * 0.
     */
    private int contentHeight;
    private com.yyydjk.a.a_2 areaAdapter;
    private com.yyydjk.a.a_2 areaSizeAdapter;
    private com.yyydjk.a.a_2 houseTypeAdapter;
    /**
     * Set by onClick to the tab last tapped (0, 1 or 2), reset to -1 by closeFilter, and returned
     * by getFilterPosition.
     */
    private int areaIndex = -1;
    private FilterClickListener filterClickListener;
    private int selectedTab = -1; // -1 = closed, 0=district, 1=areaSize, 2=houseType
    /**
     * When false, setData gives all three adapters empty lists, so the grid shows no options.
     */
    public boolean withOptions = false;
    private boolean expanded = false; // whether any panel is open

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Rotate the arrow from 0° to 180°
     *
     * @param imageView the arrow image to rotate
     */
    public static void rotateArrowUp(ImageView imageView) {
        // The pivot is the image centre, and setFillAfter keeps the arrow drawn at 180° after the
        // 200ms animation ends instead of snapping back.
        if (imageView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Expand: rotate the arrow of the tab being opened
     *
     * @param type 0=district, 1=areaSize, 2=houseType
     */
    private void expandArrow(int type) {
        // Any type outside 0–2, including the -1 used for "no tab", matches no case and rotates
        // nothing.
        switch (type) {
            case 0:
                rotateArrowUp(ivAreaArrow);
                break;
            case 1:
                rotateArrowUp(ivMjArrow);
                break;
            case 2:
                rotateArrowUp(ivHouseTypeArrow);
                break;
        }
    }

    /**
     * Rotate the arrow back from 180° to 0°
     *
     * @param imageView the arrow image to rotate back
     */
    public static void rotateArrowDown(ImageView imageView) {
        // The mirror of rotateArrowUp: it turns the arrow from 180° back to 0° about its centre
        // and holds the end position.
        if (imageView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Collapse: rotate arrow down based on which option is being closed
     *
     * @param type 0=district, 1=areaSize, 2=houseType
     */
    private void collapseArrow(int type) {
        // As with expandArrow, -1 or any other unknown type is a no-op, so callers can pass
        // selectedTab or areaIndex without checking them.
        switch (type) {
            case 0:
                rotateArrowDown(ivAreaArrow);
                break;
            case 1:
                rotateArrowDown(ivMjArrow);
                break;
            case 2:
                rotateArrowDown(ivHouseTypeArrow);
                break;
        }
    }

    /**
     * Hide the panel and initialize the custom range seek bar
     */
    private void setupCustomRange() {
        // Initial state: mask and content hidden
        viewMaskBg.setVisibility(View.GONE);
        llContentGridView.setVisibility(View.GONE);

        // Set range change listener
        rsb_custom_mj.setOnRangeChangedListener((view, leftValue, rightValue, isFromUser) -> {
            // Update custom range value and label
            customRangeValue = (int) leftValue + "," + (int) rightValue;
            customRangeLabel = (int) leftValue + "-" + (int) rightValue + "㎡";
            // Update button state based on whether range is fully expanded
            if ((int) leftValue == 0 && (int) rightValue == 120) {
                tv_custom_mj_btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_radius));
                tv_custom_mj_btn.setEnabled(false);
            } else {
                tv_custom_mj_btn.setBackground(getResources().getDrawable(R.drawable.shape_radius_theme));
                tv_custom_mj_btn.setEnabled(true);
            }
        });
        // Set default values, once the listener is there to set the button, label and value
        resetCustomRange();

        // Custom button click
        tv_custom_mj_btn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With no areaSizeListener set, the click does nothing and the panel stays open.
                if (areaSizeListener != null) {
                    tvMjTitle.setText(customRangeLabel);
                    areaSizeListener.onAreaSizeSelected(customRangeLabel, customRangeValue);
                    closeFilter();
                }
            }
        });
    }

    /**
     * Inflate the layout and bind views
     */
    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout as children of this LinearLayout. Binding
        // must follow the inflate, and both later calls need the bound views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        setupCustomRange();
        bindClickListeners();
    }

    /**
     * Setup all click listeners
     */
    private void bindClickListeners() {
        llArea.setOnClickListener(this);
        llMj.setOnClickListener(this);
        llHouseType.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Block touch events on content area to prevent pass-through to mask
        llContentGridView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Show district options
     */
    private void showAreaOptions() {
        // Show district grid view
        ll_custom.setVisibility(View.GONE);
        // Each show method replaces both the grid's adapter and its item click handler, so the tab
        // opened last decides what a tap on the grid does.
        constellation.setAdapter(areaAdapter);
        constellation.setOnItemClickListener((parent, view, position, id) -> {
            if (areaListener != null) {
                // The position indexes districtNames and districtCodes in parallel, so both arrays
                // must keep the same order and length. The "不限" entry shows the default tab title
                // "区域", but its code is still passed on.
                tvAreaTitle.setText(Arrays.asList(FilterConstants.districtNames).get(position).equals("不限") ? "区域" : Arrays.asList(FilterConstants.districtNames).get(position));
                areaListener.onAreaSelected(Arrays.asList(FilterConstants.districtNames).get(position).equals("不限") ? "区域" : Arrays.asList(FilterConstants.districtNames).get(position), Arrays.asList(FilterConstants.districtCodes).get(position));
                areaAdapter.a(position);
                closeFilter();
            }
        });
    }

    private void showAreaSizeOptions() {
        // Show area size grid view
        ll_custom.setVisibility(View.VISIBLE);
        constellation.setAdapter(areaSizeAdapter);
        constellation.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a preset first resets the seek bar to 0–120, which through the range
            // listener disables the custom button again, even when no listener is set.
            resetCustomRange();
            if (areaSizeListener != null) {
                tvMjTitle.setText(Arrays.asList(FilterConstants.areaRanges).get(position).equals("不限") ?
                        "面积" : Arrays.asList(FilterConstants.areaRanges).get(position));
                areaSizeListener.onAreaSizeSelected(Arrays.asList(FilterConstants.areaRanges).get(position).equals("不限") ?
                        "面积" : Arrays.asList(FilterConstants.areaRanges).get(position), Arrays.asList(FilterConstants.areaRangeValues).get(position));
                areaSizeAdapter.a(position);
                closeFilter();
            }
        });
    }

    private void showHouseTypeOptions() {
        // Show house type grid view
        ll_custom.setVisibility(View.GONE);
        constellation.setAdapter(houseTypeAdapter);
        constellation.setOnItemClickListener((parent, view, position, id) -> {
            if (houseTypeListener != null) {
                tvHouseTypeTitle.setText(Arrays.asList(FilterConstants.roomTypes).get(position).equals("不限") ?
                        "户型" : Arrays.asList(FilterConstants.roomTypes).get(position));
                // Unlike the title, the listener gets the raw roomTypes entry, including "不限"
                // rather than "户型".
                houseTypeListener.onHouseTypeSelected(Arrays.asList(FilterConstants.roomTypes).get(position));
                houseTypeAdapter.a(position);
                closeFilter();
            }
        });
    }

    /**
     * Returns all three tabs to the unselected colour and down-arrow icon; it runs on every open,
     * tab switch and close.
     */
    public void resetTabColors() {
        tvAreaTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivAreaArrow.setImageResource(R.mipmap.home_down_arrow);
        tvMjTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivMjArrow.setImageResource(R.mipmap.home_down_arrow);
        tvHouseTypeTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
        ivHouseTypeArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    /**
     * Toggle a specific filter tab: 0=district, 1=areaSize, 2=houseType
     */
    public void toggleFilter(int type) {
        // Worked case: while closed, toggleFilter(1) shows the mask and panel, sets expanded,
        // leaves the arrows alone through collapseArrow(-1), sets selectedTab = 1 and loads the
        // area-size grid. Calling toggleFilter(1) again closes the panel, while toggleFilter(0)
        // switches tabs without replaying the slide-in.
        if (expanded && selectedTab == type) {
            closeFilter();
        } else {
            if (!expanded) {
                viewMaskBg.setVisibility(VISIBLE);
                llContentGridView.setVisibility(VISIBLE);
                // The panel's height is unknown until it is laid out after becoming VISIBLE, so
                // the slide from -height to 0 waits for the next layout pass. The listener removes
                // itself so that it runs once per opening.
                llContentGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llContentGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        contentHeight = llContentGridView.getHeight();
                        ObjectAnimator.ofFloat(llContentGridView, "translationY", -contentHeight, 0).setDuration(200).start();
                    }
                });
            }
            expanded = true;

            // reset all tabs, then mark current tab red
            resetTabColors();
            // The new tab's arrow turns up before selectedTab is overwritten, so the previous
            // tab's arrow can still be collapsed.
            expandArrow(type);
            // close the previously selected tab's arrow
            collapseArrow(selectedTab);
            selectedTab = type;
            switch (type) {
                case 0:
                    // Uses the activity's resources, which is why the activity must come from
                    // setData first.
                    tvAreaTitle.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    ivAreaArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    showAreaOptions();
                    break;
                case 1:
                    tvMjTitle.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    ivMjArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    showAreaSizeOptions();
                    break;
                case 2:
                    tvHouseTypeTitle.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    ivHouseTypeArrow.setImageResource(R.mipmap.home_down_arrow_red);
                    showHouseTypeOptions();
                    break;
            }
        }
    }


    /**
     * Must be called before toggleFilter; until then, activity and the three adapters are null.
     */
    public void setData(Activity activity, Boolean withOptions) {
        this.activity = activity;
        this.withOptions = withOptions;

        areaAdapter = new com.yyydjk.a.a_2(context, withOptions ? Arrays.asList(FilterConstants.districtNames) : new ArrayList<>());
        areaSizeAdapter = new com.yyydjk.a.a_2(context, withOptions ? Arrays.asList(FilterConstants.areaRanges) : new ArrayList<>());
        houseTypeAdapter = new com.yyydjk.a.a_2(context, withOptions ? Arrays.asList(FilterConstants.roomTypes) : new ArrayList<>());
    }

    public void resetCustomRange() {
        rsb_custom_mj.setValue(0, 120);
    }

    /**
     * Only the mask is set to GONE; the panel stays VISIBLE and is moved up by contentHeight out
     * of the way.
     */
    public void closeFilter() {
        expanded = false;
        resetTabColors();
        // Either index may already be -1, and then that call does nothing. Both are cleared
        // afterwards, so the next toggleFilter starts from the closed state.
        collapseArrow(areaIndex);
        collapseArrow(selectedTab);
        areaIndex = -1;
        selectedTab = -1;
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(llContentGridView, "translationY", 0, -contentHeight).setDuration(200).start();
    }

    public int getFilterPosition() {
        return areaIndex;
    }


    @Override
    public void onClick(View v) {
        // Tab taps do not open the panel; they only record the index and forward it to
        // filterClickListener, which is expected to call toggleFilter. A tap on the mask closes
        // the panel.
        switch (v.getId()) {
            case R.id.ll_area:
                areaIndex = 0;
                if (filterClickListener != null) {
                    filterClickListener.onFilterTabSelected(areaIndex);
                }
                break;
            case R.id.ll_mj:
                areaIndex = 1;
                if (filterClickListener != null) {
                    filterClickListener.onFilterTabSelected(areaIndex);
                }
                break;
            case R.id.ll_house_type:
                areaIndex = 2;
                if (filterClickListener != null) {
                    filterClickListener.onFilterTabSelected(areaIndex);
                }
                break;
            case R.id.view_mask_bg:
                closeFilter();
                break;
        }
    }

    // ─── filter tab click listener ─────────────
    public interface FilterClickListener {
        void onFilterTabSelected(int tabIndex);
    }

    public void setOnFilterClickListener(FilterClickListener listener) {
        this.filterClickListener = listener;
    }

    /**
     * The three selection listeners are public fields; each grid or confirm handler does nothing,
     * not even closing, while its listener is null.
     */
    public interface AreaSelectListener {
        void onAreaSelected(String areaName, String AreaCode);
    }

    public interface AreaSizeSelectListener {
        void onAreaSizeSelected(String areaName, String areaValue);
    }

    public AreaSelectListener areaListener;
    public AreaSizeSelectListener areaSizeListener;

    public interface HouseTypeSelectListener {
        void onHouseTypeSelected(String houseTypeValue);
    }

    public HouseTypeSelectListener houseTypeListener;

    // ==================== setters ====================

    public void setOnItemAreaClickListener(AreaSelectListener listener) {
        this.areaListener = listener;
    }

    public void setOnItemHouseTypeClickListener(HouseTypeSelectListener listener) {
        this.houseTypeListener = listener;
    }

    public void setOnItemMjClickListener(AreaSizeSelectListener listener) {
        this.areaSizeListener = listener;
    }

    /**
     * Each of these three setters only sets a tab title, for example to restore an earlier choice;
     * it does not change the adapters' state or the stored range.
     */
    public void setTvAreaTitle(String title) {
        tvAreaTitle.setText(title);
    }

    public void setTvHouseTypeTitle(String title) {
        tvHouseTypeTitle.setText(title);
    }

    public void setTvMjTitle(String title) {
        tvMjTitle.setText(title);
    }
}
