package com.kevin.yunfeng.yunzu.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Each tab shows an icon over its title (the pressed icon and the selected colour
 * while selected) and owns one fragment, created on the tab's first selection and afterwards only
 * hidden and shown, in the activity's main_container. Once tabs are added the first tab, or the
 * one restoreState brought back, is selected.
 */
public class NavigateTabBar extends LinearLayout {

    private static final String KEY_SELECTED = "NavigateTabBar.selected";
    private static final String FRAGMENT_TAG = "NavigateTabBar.tab";

    /**
     * A tab's icons and title.
     */
    public static class TabParam {
        public final int iconResId;
        public final int iconSelectedResId;
        public final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * A tab: its views, its place, its fragment class, and tag, which is the tab's title.
     */
    public static class ViewHolder {
        public String tag;
        public int tabIndex;
        public TabParam pageParam;
        public Class<? extends android.support.v4.app.Fragment> fragmentClass;
        public View tabView;
        public ImageView tabIcon;
        public TextView tabTitle;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    private final List<ViewHolder> tabs = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTabSelectedListener listener;
    /** The selected tab, -1 before the first selection. */
    private int currentIndex = -1;
    /** The tab to select once tabs are added: 0, or the one restoreState brought back. */
    private int restoredIndex = 0;
    private boolean initialSelectPosted;

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends android.support.v4.app.Fragment> fragmentClass, TabParam param) {
        ViewHolder holder = new ViewHolder();
        holder.tag = param.title;
        holder.tabIndex = tabs.size();
        holder.pageParam = param;
        holder.fragmentClass = fragmentClass;

        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(4);
        tabView.setPadding(0, padding, 0, padding);
        holder.tabIcon = new ImageView(getContext());
        int iconSize = DensityUtil.dp2px(24);
        tabView.addView(holder.tabIcon, new LayoutParams(iconSize, iconSize));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(param.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.tabTitle.setGravity(Gravity.CENTER);
        tabView.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabView.setOnClickListener(v -> select(holder.tabIndex));
        holder.tabView = tabView;
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(holder);
        showState(holder, false);

        // Tabs are added one call at a time, so the first selection waits until the caller is done.
        if (!initialSelectPosted) {
            initialSelectPosted = true;
            handler.post(() -> {
                if (currentIndex < 0 && !tabs.isEmpty()) {
                    select(restoredIndex < tabs.size() ? restoredIndex : 0);
                }
            });
        }
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab: shows its fragment, hides the others, and tells the listener.
     */
    public void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        ViewHolder holder = tabs.get(index);
        currentIndex = index;
        for (ViewHolder tab : tabs) {
            showState(tab, tab == holder);
        }
        showFragment(holder);
        if (listener != null) {
            listener.onTabSelected(holder);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_SELECTED, currentIndex);
        }
    }

    /**
     * Call before adding tabs; a null bundle leaves the first tab to be selected.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoredIndex = Math.max(0, savedInstanceState.getInt(KEY_SELECTED, 0));
        }
    }

    private void showState(ViewHolder tab, boolean selected) {
        tab.tabIcon.setImageResource(selected ? tab.pageParam.iconSelectedResId : tab.pageParam.iconResId);
        tab.tabTitle.setTextColor(getResources().getColor(
                selected ? R.color.nav_tab_text_selected : R.color.nav_tab_text_normal));
        tab.tabView.setSelected(selected);
    }

    /**
     * Fragments are tagged by tab index, so after a recreate the ones the FragmentManager brought back
     * are reused rather than made again.
     */
    private void showFragment(ViewHolder holder) {
        Activity activity = (Activity) getContext();
        FragmentManager manager = activity.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (ViewHolder tab : tabs) {
            Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG + tab.tabIndex);
            if (tab == holder) {
                if (fragment == null) {
                    fragment = Fragment.instantiate(activity, tab.fragmentClass.getName());
                    transaction.add(R.id.main_container, fragment, FRAGMENT_TAG + tab.tabIndex);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
