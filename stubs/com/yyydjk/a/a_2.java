// Stand-in for the drop-down menu library's grid adapter: one centred text cell per option, the chosen one highlighted.
package com.yyydjk.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class a_2 extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * The chosen option, -1 for none.
     */
    private int checkItemPosition = -1;

    public a_2(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks position as the chosen option and redraws.
     */
    public void a(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : newCell();
        cell.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        cell.setTextColor(checked ? Color.parseColor("#FF5A5F") : Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(3));
        background.setColor(checked ? Color.parseColor("#FFF0F0") : Color.parseColor("#F5F5F5"));
        background.setStroke((int) dp(1), checked ? Color.parseColor("#FF5A5F") : Color.parseColor("#F5F5F5"));
        cell.setBackground(background);
        return cell;
    }

    private TextView newCell() {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) dp(34)));
        return cell;
    }

    private float dp(float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
