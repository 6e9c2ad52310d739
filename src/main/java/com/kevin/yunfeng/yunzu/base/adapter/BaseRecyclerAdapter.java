/*
 * Abstract RecyclerView adapter that holds its items in a list and binds each one through the
 * package-private BaseViewHolder.bind, leaving holder creation to subclasses.
 */
package com.kevin.yunfeng.yunzu.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data = new ArrayList<>();

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    public void addData(List<T> data) {
        // Neither this method nor clearData notifies the adapter; callers must do so afterwards.
        this.data.addAll(data);
    }

    public void clearData() {
        this.data.clear();
    }
}
