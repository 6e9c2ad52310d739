/*
 * Shows rental house summaries in a ListView. setData replaces the contents and redraws. getView
 * fills each row with the first picture, the title, a floor and area line, the price, chips for
 * decoration and payment, the age of the listing and a whole or shared badge. A click posts the
 * row's house as a sticky EventBus event and then starts PerHouseDetail. context must be a
 * BaseActivity, because the chips are inflated through its layout inflater.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.base.BaseListAdapter;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.PerHouseDetail;
import com.kevin.yunfeng.yunzu.util.FormatUtil;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.StyledTextBuilder;
import com.kevin.yunfeng.yunzu.view.AddView.FlowLayoutWithFixdCellHeight;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 个人房源详情列表adapter
 */

public class PerHouseListAdapter extends BaseListAdapter<HouseListResponse.HouseSummary> {

    /**
     * Used for Glide, for inflating chips through the BaseActivity cast, and for starting the
     * detail screen.
     */
    private Context context;

    public PerHouseListAdapter(Context context, List<HouseListResponse.HouseSummary> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Swaps the whole list through clear and addAll, then notifyDataSetChanged makes the ListView
     * rebind every visible row.
     */
    public void setData(List<HouseListResponse.HouseSummary> list) {
        this.clear();
        this.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a recycled LinearLayout is reused; anything else, or null, inflates
        // item_rent_house.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_rent_house, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final HouseListResponse.HouseSummary house = getItem(position);
        // housePicture is a "|"-separated list and only the first part is loaded, so "a.jpg|b.jpg"
        // loads "a.jpg". An empty or null value loads "", and the default house image serves as
        // both placeholder and error image.
        com.bumptech.glide.Glide.with(context)
                .load(TextUtils.isEmpty(house.housePicture) ? "" : house.housePicture.split("\\|")[0])
                .crossFade()
                .crossFade(500)
                .placeholder(R.drawable.house_default_img)
                .error(R.drawable.house_default_img)
                .bitmapTransform(new jp.a.a.a.a.a_2(context, 0.2f))
                .into(holder.riv_rent_house);
        holder.tv_rent_house_title.setText(house.areaName + " · " + house.title + " " + house.paymentMethod);
        // The floor gets "层" appended unless it already contains it, so "5" shows "5层" and "5层" is
        // left as is.
        holder.tv_rent_house_info.setText(house.floorPlanType + " ｜ " + FormatUtil.format(house.buildingArea) + "㎡  ｜ "+(house.currentFloor.contains("层")?house.currentFloor:(house.currentFloor+"层")));
        // 房租
        if (!TextUtils.isEmpty(house.totalPrice)) {
            // Price text is built only when totalPrice is set, e.g. "3500" shows "¥", the
            // formatted amount and " 元/月". Without one, a recycled row's price is cleared.
            StyledTextBuilder.create("")
                    .append("¥" + FormatUtil.format(house.totalPrice))
                    .setRelativeSize(1.8f)
                    .append(" 元/月")
                    .into(holder.tv_rent_house_price);
        } else {
            holder.tv_rent_house_price.setText("");
        }
        // Clears the chips a recycled row may still hold before this house's chips are added.
        holder.fwc_rent_flag.removeAllViews();
        // 房屋装修
        TextView rent_flag = (TextView) ((BaseActivity) context).getLayoutInflater().inflate(R.layout.item_house_flag, null);
        // The decoration chip is added only when decorateLevel is set.
        if (!TextUtils.isEmpty(house.decorateLevel)) {
            rent_flag.setText(house.decorateLevel);
            holder.fwc_rent_flag.addView(rent_flag);
        }
        // 押付关系
        if (!TextUtils.isEmpty(house.paymentMethod)) {
            // Each chip is its own inflated view, because one view can be added to only one
            // parent.
            TextView rent_flag1 = (TextView) ((BaseActivity) context).getLayoutInflater().inflate(R.layout.item_house_flag, null);
            rent_flag1.setText(house.paymentMethod);
            holder.fwc_rent_flag.addView(rent_flag1);
        }

        if (!TextUtils.isEmpty(house.createdTimeSecond)) {
            // createdTimeSecond is a count of seconds, and any fraction is dropped by splitting at
            // ".". For example "3725.8" becomes 3725, which is not under 3600 but is under 86400,
            // so the row shows 3725/3600 = 1 as "1小时前". A non-numeric value throws
            // NumberFormatException.
            Long time = Long.valueOf(house.createdTimeSecond.contains(".") ? house.createdTimeSecond.split("\\.")[0] : house.createdTimeSecond);
            if (time < 60) {
                holder.tv_update_time.setText(time + "秒前");
            } else if (time < 60 * 60) {
                holder.tv_update_time.setText(time / 60 + "分钟前");
            } else if (time < 60 * 60 * 24) {
                holder.tv_update_time.setText(time / 60 / 60 + "小时前");
            } else {
                holder.tv_update_time.setText(time / 60 / 60 / 24 + "天前");
            }
        }

        // When there is no time the text is left stale but hidden, so a recycled row never shows
        // another house's age.
        if (!TextUtils.isEmpty(house.createdTimeSecond))
            holder.tv_update_time.setVisibility(View.VISIBLE);
        else
            holder.tv_update_time.setVisibility(View.GONE);
        // The badge reads "合" only when rentType contains "合"; an empty, null or other value shows
        // "整".
        if (!TextUtils.isEmpty(house.rentType) && house.rentType.contains("合")) {
            holder.rtv_rent_type.setText("合");
        } else {
            holder.rtv_rent_type.setText("整");
        }
        // A new listener is set on every bind so the click carries this row's house, not the house
        // a recycled row last showed.
        convertView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The sticky post comes before startActivity, so the house is already waiting when
                // PerHouseDetail subscribes.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(house);
                context.startActivity(new Intent(context, PerHouseDetail.class));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_rent_house_title)
        TextView tv_rent_house_title;
        @BindView(R.id.riv_rent_house)
        RoundedImageView riv_rent_house;
        @BindView(R.id.tv_rent_house_price)
        TextView tv_rent_house_price;
        @BindView(R.id.tv_rent_house_info)
        TextView tv_rent_house_info;
        @BindView(R.id.fwc_rent_flag)
        FlowLayoutWithFixdCellHeight fwc_rent_flag;
        @BindView(R.id.tv_update_time)
        TextView tv_update_time;
        @BindView(R.id.rtv_rent_type)
        RoundTextView rtv_rent_type;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

}
