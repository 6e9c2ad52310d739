/*
 * Fills the seven annotated fields of PerHouseListAdapter.ViewHolder from an inflated
 * item_rent_house row. Each view is found by its id in source and cast to the field's type: title,
 * price, info and time as TextView, the picture as RoundedImageView, the tag area as the flow
 * layout and the rent-type badge as RoundTextView. A view that is missing or of the wrong type
 * makes ButterKnife throw here. target is kept for the unbinder.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.AddView.FlowLayoutWithFixdCellHeight;
import com.makeramen.roundedimageview.RoundedImageView;

public class PerHouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerHouseListAdapter.ViewHolder target;

  public PerHouseListAdapter$ViewHolder_ViewBinding(PerHouseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_rent_house_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rent_house_title, "field 'tv_rent_house_title'", TextView.class);
    target.riv_rent_house = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.riv_rent_house, "field 'riv_rent_house'", RoundedImageView.class);
    target.tv_rent_house_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rent_house_price, "field 'tv_rent_house_price'", TextView.class);
    target.tv_rent_house_info = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rent_house_info, "field 'tv_rent_house_info'", TextView.class);
    // The container into which the adapter adds one inflated chip per tag on every bind.
    target.fwc_rent_flag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fwc_rent_flag, "field 'fwc_rent_flag'", FlowLayoutWithFixdCellHeight.class);
    target.tv_update_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.rtv_rent_type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rtv_rent_type, "field 'rtv_rent_type'", RoundTextView.class);
  }
}
