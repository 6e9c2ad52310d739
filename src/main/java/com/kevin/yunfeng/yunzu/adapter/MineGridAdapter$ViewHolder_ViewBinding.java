/*
 * Looks up the two views of a MineGridAdapter.ViewHolder by id in the inflated row and casts each
 * to its declared type; a view that is absent or of the wrong type makes ButterKnife throw during
 * construction.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.kevin.yunfeng.yunzu.R;

public class MineGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineGridAdapter.ViewHolder target;

  public MineGridAdapter$ViewHolder_ViewBinding(MineGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_rent_service = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rent_service, "field 'tv_rent_service'", TextView.class);
    target.iv_rent_service = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_rent_service, "field 'iv_rent_service'", ImageView.class);
  }
}
