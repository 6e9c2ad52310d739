/*
 * Lists property search results in a RecyclerView. Tapping a result saves it to search history,
 * trims that history, and posts the property name as a sticky EventBus event. It then calls
 * showHistory on the host and closes the host with a fade. The activity passed in must be a
 * PropertySearchActivity, or the cast in the click handler throws.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.adapter.BaseRecyclerAdapter;
import com.kevin.yunfeng.yunzu.base.adapter.BaseViewHolder;
import com.kevin.yunfeng.yunzu.databinding.ItemPropertyRecordBinding;
import com.kevin.yunfeng.yunzu.db.SearchHistoryDao;
import com.kevin.yunfeng.yunzu.db.SearchHistoryItem;
import com.kevin.yunfeng.yunzu.model.PropertyListResponse;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.PropertySearchActivity;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;

public class PropertyRecordAdapter extends BaseRecyclerAdapter {
    /**
     * One history store per adapter, used only from the click handler.
     */
    private SearchHistoryDao selectedStore = new SearchHistoryDao();
    private Activity activity;

    public PropertyRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PropertyRecordViewHolder(parent, R.layout.item_property_record);
    }

    class PropertyRecordViewHolder extends BaseViewHolder<PropertyListResponse.PropertyItem, ItemPropertyRecordBinding> {

        PropertyRecordViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(final PropertyListResponse.PropertyItem item, int position) {
            binding.setRecord(item);
            // Applies the bound values now rather than on the next frame, so the row is measured
            // with this item's text.
            binding.executePendingBindings();
            binding.mRootView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // 保存记录
                    selectedStore.save(new SearchHistoryItem(item.propertyName, item.buildYear, item.districtName));
                    // History is capped at five entries. When a save pushes the count past five,
                    // the entry at index 0 of loadHistory is deleted by its id. Only
                    // one entry is removed per click.
                    if (selectedStore.loadHistory().size() > 5)
                        selectedStore.deleteById(((SearchHistoryItem) selectedStore.loadHistory().get(0)).getId().intValue());
                    // Posted as sticky so a subscriber that registers after this screen finishes
                    // still gets the chosen name.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(item.propertyName);
                    ((PropertySearchActivity) activity).showHistory();
                    // The fade transition is set right after finish so it replaces the default
                    // exit animation.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }
    }
}
