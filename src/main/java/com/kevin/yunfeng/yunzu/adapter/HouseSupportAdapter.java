/*
 * Shows a list of facility strings, with each row's label taken from a resource string array. The
 * row label is looked up by where the item sits in FilterConstants.facilityNames. supportNames is
 * loaded once in the constructor and read on every getView, so the two arrays must match entry for
 * entry by position. indexOf is the plain linear search that links an item to its label.
 */
package com.kevin.yunfeng.yunzu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.model.FilterConstants;
import com.kevin.yunfeng.yunzu.util.LogUtil;
import com.kevin.yunfeng.yunzu.util.StyledTextBuilder;

import java.util.ArrayList;

public class HouseSupportAdapter extends BaseAdapter {
    private ArrayList<String> items = null;
    private Context context;
    private String[] supportNames;

    public HouseSupportAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        // Read once per adapter; getView indexes this array with a position taken from
        // FilterConstants.facilityNames, so entry i here is the label for entry i there.
        supportNames = this.context.getResources().getStringArray(R.array.HouseSupport);
    }

    /**
     * Returns the first index whose element equals s, scanning from 0, or -1 when none does; for
     * example {"a","b","a"} with "a" gives 0. A null element in ss throws, because equals is
     * called on it.
     */
    public static int indexOf(String[] ss, String s) {
        for (int i = 0; i < ss.length; i++)
            if (ss[i].equals(s)) return i;
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // A row is inflated and its TextView found only when there is no recycled view; a recycled
        // view carries its holder in the tag, which skips findViewById.
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_view, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        String text = items.get(position);
        // Each cell shows the facility label on one line, then the item text with "独立卫生间"
        // shortened to "独卫". An item missing from facilityNames gives index -1 and the array read
        // throws. The catch logs it and shows the item text alone.
        try {
            StyledTextBuilder.create("")
                    .append(supportNames[indexOf(FilterConstants.facilityNames, text)] + "\n")
                    .color(context.getResources().getColor(R.color.blue_black))
                    .setRelativeSize(2f)
                    .append(text.replace("独立卫生间", "独卫"))
                    .color(context.getResources().getColor(R.color.black_ios))
                    .into(holder.titleView);
        } catch (Exception e) {
            LogUtil.log(e.toString());
            holder.titleView.setText(text);
        }

        return convertView;
    }

    /**
     * 用于优化ListView存放的容器
     */
    public class TextViewHolder {
        /**
         * The single text view of a row, cached on inflate and rewritten on every bind.
         */
        TextView titleView;
    }
}
