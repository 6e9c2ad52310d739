/*
 * RecyclerView adapter for house summaries with two display modes chosen at construction. Mode 0
 * shows a sale listing: the date is prefixed with "20", the unit price is per ㎡ and the total is
 * in 万元. Any other mode shows a rental, with rent type, payment method and a total in 元/月. Every
 * holder is built by createHolder. bindItem first passes the house to the layout's data binding,
 * then sets the remaining text views directly.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.adapter.BaseRecyclerAdapter;
import com.kevin.yunfeng.yunzu.base.adapter.BaseViewHolder;
import com.kevin.yunfeng.yunzu.databinding.ItemPersonHouseBinding;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;

public class PersonHouseAdapter extends BaseRecyclerAdapter {
    /**
     * 0 selects the sale layout of texts; any other value selects the rental one.
     */
    private int mode = 0;
    private Activity activity;

    public PersonHouseAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every viewType gets the same holder and layout.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PersonHouseViewHolder(parent, R.layout.item_person_house);
    }

    class PersonHouseViewHolder extends BaseViewHolder<HouseListResponse.HouseSummary, ItemPersonHouseBinding> {

        PersonHouseViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(final HouseListResponse.HouseSummary house, int position) {
            binding.setHouseInfo(house);
            com.bumptech.glide.Glide.with(activity)
                    .load(TextUtils.isEmpty(house.housePicture) ? "" : house.housePicture.split("\\|")[0])
                    .crossFade()
                    .crossFade(500)
                    .error(R.drawable.house_default_img)
                    .into(binding.rivPhotoUrl);
            // Mode 0 prepends the literal "20" to createTime, while other modes show it unchanged;
            // two spaces and the data source follow.
            binding.tvBrowsingTime.setText((mode == 0 ? ("20" + house.createTime) : house.createTime) + "  " + house.dataSource);
            // The floor, aspect and area parts are each dropped when empty, and floorPlanType is
            // always appended. For example "3", "南" and "89" give "3层 南 89㎡  " followed by the
            // plan type.
            binding.tvHouseFloorOrientations.setText((TextUtils.isEmpty(house.currentFloor) ? "" : (house.currentFloor.contains("层") ? house.currentFloor : (house.currentFloor + "层")) + " ") + (TextUtils.isEmpty(house.aspect) ? "" : (house.aspect + " ")) + (TextUtils.isEmpty(house.buildingArea) ? "" : (house.buildingArea + "㎡  ")) + house.floorPlanType);
            binding.tvUnitPrice.setText(mode == 0 ? ("单价：" + house.sqmPrice + "元/㎡") : house.rentType + "  " + house.paymentMethod);
            binding.tvHouseAddress.setText(house.districtName + (TextUtils.isEmpty(house.communityName) ? "" : " - " + house.communityName));
            // The total price's unit depends on mode: 万元 for 0, 元/月 otherwise.
            binding.tvHouseMoney.setText(house.totalPrice + (mode == 0 ? "万元" : "元/月"));
            // The decoration tag is visible only when decorateLevel is set, and hidden again on a
            // recycled row whose house has none.
            if (!TextUtils.isEmpty(house.decorateLevel)) {
                binding.tvHouseFishing.setVisibility(View.VISIBLE);
                binding.tvHouseFishing.setText(house.decorateLevel);
            } else {
                binding.tvHouseFishing.setVisibility(View.GONE);
            }
            // There is no empty check here, so createdTimeSecond must be a non-null numeric
            // string, or this throws. For example "45" shows "45秒前", and "90000" passes every
            // bound to give 90000/86400 = 1, shown as "1天前".
            Long time = Long.valueOf(house.createdTimeSecond.contains(".") ? house.createdTimeSecond.split("\\.")[0] : house.createdTimeSecond);
            if (time < 60) {
                binding.tvUpdateTime.setText(time + "秒前");
            } else if (time < 60 * 60) {
                binding.tvUpdateTime.setText(time / 60 + "分钟前");
            } else if (time < 60 * 60 * 24) {
                binding.tvUpdateTime.setText(time / 60 / 60 + "小时前");
            } else {
                binding.tvUpdateTime.setText(time / 60 / 60 / 24 + "天前");
            }
            // A click only shows a short toast.
            binding.mRootView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    Toast.makeText(activity, "haha", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
