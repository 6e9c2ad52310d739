package com.kevin.yunfeng.yunzu.base.adapter;

import android.b.e_2;
import android.b.k;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T, D extends k> extends RecyclerView.w {

    /**
     * Field initializers run after the super constructor, so this reads a as that constructor left
     * it.
     */
    public D binding = e_2.a(a);

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(e_2.a(LayoutInflater.from(parent.getContext()), layoutId, parent, false).d());
    }


    abstract public void bindItem(T item, int position);

    /**
     * Package-private, so only code in this package can call it. binding.a() runs after bindItem.
     */
    void bind(T item, int position) {
        bindItem(item, position);
        binding.a();
    }

}
