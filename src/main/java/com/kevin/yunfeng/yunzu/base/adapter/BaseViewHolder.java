package com.kevin.yunfeng.yunzu.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after the super constructor, so this reads itemView as that constructor left
     * it.
     */
    public D binding = DataBindingUtil.getBinding(itemView);

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false).getRoot());
    }


    abstract public void bindItem(T item, int position);

    /**
     * Package-private, so only code in this package can call it. binding.executePendingBindings() runs after bindItem.
     */
    void bind(T item, int position) {
        bindItem(item, position);
        binding.executePendingBindings();
    }

}
