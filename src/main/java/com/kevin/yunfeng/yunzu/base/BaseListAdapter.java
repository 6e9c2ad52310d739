/*
 * Abstract ListView adapter that keeps its items in a list, answers count, item and id from that
 * list and leaves row views to subclasses.
 */
package com.kevin.yunfeng.yunzu.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    private List<E> data = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<E> data) {
        this(context);
        // The caller's list is kept by reference, so clear and addAll change that same list.
        this.data = data;
    }

    public void clear(){
        data.clear();
    }

    public void addAll(List<E> data) {
        // Null or empty input is ignored. Neither this method nor clear calls
        // notifyDataSetChanged, so callers must call it to refresh the list.
        if (data == null || data.size() == 0)
            return;

        this.data.addAll(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public E getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when items move.
        return position;
    }
}
