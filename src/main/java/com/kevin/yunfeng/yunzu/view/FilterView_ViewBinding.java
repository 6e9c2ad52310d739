/*
 * Connects FilterView's annotated fields to the views in its inflated layout, and disconnects them
 * again. ButterKnife.bind(this, view) in FilterView finds this class by name and calls the
 * constructor, which looks up each id under source and stores the view straight into the target's
 * fields.
 */
package com.kevin.yunfeng.yunzu.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

public class FilterView_ViewBinding implements Unbinder {
    private FilterView target;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * so the layout inflated in FilterView.init must contain all fifteen ids.
     */
    public FilterView_ViewBinding(FilterView target, View source) {
        this.target = target;

        target.tvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'tvAreaTitle'", TextView.class);
        target.ivAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'ivAreaArrow'", ImageView.class);
        target.tvMjTitle = Utils.findRequiredViewAsType(source, R.id.tv_mj_title, "field 'tvMjTitle'", TextView.class);
        target.ivMjArrow = Utils.findRequiredViewAsType(source, R.id.iv_mj_arrow, "field 'ivMjArrow'", ImageView.class);
        target.tvHouseTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_type_title, "field 'tvHouseTypeTitle'", TextView.class);
        target.ivHouseTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_house_type_arrow, "field 'ivHouseTypeArrow'", ImageView.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.llMj = Utils.findRequiredViewAsType(source, R.id.ll_mj, "field 'llMj'", LinearLayout.class);
        target.llHouseType = Utils.findRequiredViewAsType(source, R.id.ll_house_type, "field 'llHouseType'", LinearLayout.class);
        target.llContentGridView = Utils.findRequiredViewAsType(source, R.id.ll_Content_GridView, "field 'llContentGridView'", LinearLayout.class);
        target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", GridView.class);
        // viewMaskBg is declared as a plain View, so only its presence is checked, not its type.
        target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'll_custom'", LinearLayout.class);
        target.tv_custom_mj_btn = Utils.findRequiredViewAsType(source, R.id.tv_custom_mj_btn, "field 'tv_custom_mj_btn'", TextView.class);
        target.rsb_custom_mj = Utils.findRequiredViewAsType(source, R.id.rsb_custom_mj, "field 'rsb_custom_mj'", RangeSeekBar.class);
    }

    /**
     * The target is cleared first, so a second unbind throws IllegalStateException. After unbind,
     * FilterView methods that touch these views would find null.
     */
    @Override
    public void unbind() {
        FilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAreaTitle = null;
        target.ivAreaArrow = null;
        target.tvMjTitle = null;
        target.ivMjArrow = null;
        target.tvHouseTypeTitle = null;
        target.ivHouseTypeArrow = null;
        target.llArea = null;
        target.llMj = null;
        target.llHouseType = null;
        target.llContentGridView = null;
        target.constellation = null;
        target.viewMaskBg = null;
        target.ll_custom = null;
        target.tv_custom_mj_btn = null;
        target.rsb_custom_mj = null;
    }
}
