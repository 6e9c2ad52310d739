/*
 * Feeds a grid of labelled icons from two lists read by the same position. getCount uses only
 * names, so icons must be at least as long or getView fails at the last positions. getView reuses
 * a recycled row when it can, otherwise it inflates item_mine_rent_service and binds a ButterKnife
 * ViewHolder. Glide then loads the icon resource id into the row's image.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kevin.yunfeng.yunzu.R;

import java.util.List;

public class MineGridAdapter extends BaseAdapter {
    private List<String> names = null;
    private List<Integer> icons = null;
    private Context context;

    public MineGridAdapter(Context context, List<String> names, List<Integer> icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }


    @Override
    public int getCount() {
        return names.size();
    }


    @Override
    public Object getItem(int position) {
        return names.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when it is a RelativeLayout; a null view or a view of any
        // other type makes a new row with a new holder.
        if (convertView != null && convertView instanceof RelativeLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_rent_service, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tv_rent_service.setText(names.get(position));
        // icons holds resource ids, and each is passed to Glide as an Integer. The second
        // crossFade call sets the fade to 500 ms.
        Glide.with(context)
                .load(icons.get(position))
                .crossFade()
                .crossFade(500)
                .into(holder.iv_rent_service);
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_rent_service)
        TextView tv_rent_service;

        @BindView(R.id.iv_rent_service)
        ImageView iv_rent_service;

        /**
         * Fills both annotated fields from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
