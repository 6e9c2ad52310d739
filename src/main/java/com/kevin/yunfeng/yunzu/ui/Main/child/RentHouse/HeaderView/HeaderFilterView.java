/*
 * Adds a filter header to a ListView: render inflates the header_rent_filter layout, binds its
 * FilterView into fl_view through ButterKnife, and attaches the view as a list header, while
 * getFlView hands that FilterView out and stays null until render has run.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.FilterView;
import com.kevin.yunfeng.yunzu.view.ListDataBinder;

public class HeaderFilterView extends ListDataBinder<String> {
    @BindView(R.id.fl_view)
    FilterView fl_view;

    public HeaderFilterView(Activity activity) {
        super(activity);
    }

    public FilterView getFlView() {
        return fl_view;
    }

    @Override
    protected void render(String s, ListView parent) {
        View headerView = inflater.inflate(R.layout.header_rent_filter, parent, false);
        ButterKnife.bind(this, headerView);
        parent.addHeaderView(headerView);
    }
}
