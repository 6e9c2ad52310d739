/*
 * ButterKnife binding for HeaderFilterView: the constructor finds R.id.fl_view in the source view
 * and stores it in the target's fl_view, failing if it is missing or not a FilterView, and unbind
 * clears that field once, throwing if called again.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.FilterView;

public class HeaderFilterView_ViewBinding implements Unbinder {
    private HeaderFilterView target;

    public HeaderFilterView_ViewBinding(HeaderFilterView target, View source) {
        this.target = target;

        target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FilterView.class);
    }

    @Override
    public void unbind() {
        HeaderFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_view = null;
    }
}
