/*
 * ButterKnife binding for HeaderTopView: the constructor finds the price slider and the price
 * label by id in the source view and stores them in the target's fields, failing if either is
 * missing or of the wrong type. unbind nulls both fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

public class HeaderTopView_ViewBinding implements Unbinder {
    private HeaderTopView target;

    public HeaderTopView_ViewBinding(HeaderTopView target, View source) {
        this.target = target;

        target.rsb_rent_price = Utils.findRequiredViewAsType(source, R.id.rsb_rent_price, "field 'rsb_rent_price'", RangeSeekBar.class);
        target.tv_rent_price_interval = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_interval, "field 'tv_rent_price_interval'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderTopView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rsb_rent_price = null;
        target.tv_rent_price_interval = null;
    }
}
