package com.kevin.yunfeng.yunzu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator of activity_base and fragment_base: an indeterminate spinner. BaseActivity
 * and BaseFragment show it while loading and hide it in hideLoading.
 */
public class CustomProgressbar extends ProgressBar {

    public CustomProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
