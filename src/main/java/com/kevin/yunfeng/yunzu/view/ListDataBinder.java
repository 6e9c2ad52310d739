/*
 * Shared base for filling a ListView from data of type T. It keeps the activity and an inflater
 * for subclasses, and stores the last accepted data before handing it to render.
 */
package com.kevin.yunfeng.yunzu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class ListDataBinder<T> {
    protected LayoutInflater inflater;
    protected Activity activity;
    protected T data;

    public ListDataBinder(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    protected abstract void render(T data, ListView listView);

    /**
     * Returns false without rendering when data is null or an empty List, leaving the previous
     * data in place. Any other value, including a non-List, is stored and rendered.
     */
    public boolean bindData(T data, ListView listView) {
        if (null == data) {
            return false;
        }
        if (data instanceof List) {
            if (((List) data).size() == 0)
                return false;
        }

        this.data = data;
        render(data, listView);
        return true;
    }
}
