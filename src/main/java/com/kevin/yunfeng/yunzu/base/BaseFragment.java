/*
 * Base fragment that nests the subclass layout named by getLayoutId inside a shared frame with a
 * loading animation and an error-retry view. onCreateView builds the frame and the content
 * binding. onActivityCreated then looks up the loading and error views in that tree, starts the
 * animation and hides the content. showLoading, hideLoading and stopLoading toggle those views.
 * setUserVisibleHint routes visibility changes to onUserVisible, which calls lazyLoad, or to
 * onUserInvisible. Subscriptions from addSubscription are unsubscribed in onDestroy.
 */
package com.kevin.yunfeng.yunzu.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.widget.CustomProgressbar;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {
    private CustomProgressbar progressBar;
    private AnimationDrawable progressDrawable;
    private LinearLayout errorRefreshLayout; //出错时显示的 布局
    protected RelativeLayout container; //基布局
    protected SV binding; // 内容 layout 的 DataBinding

    private CompositeSubscription subscriptions; //用于管理网络请求的 相关订阅subscription，在onDestory()中结束全部订阅
    /**
     * Starts true and then holds the last value given to setUserVisibleHint.
     */
    protected boolean userVisible = true;

    public abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findView goes through getView(), which exists only after onCreateView has returned, so
        // these lookups cannot move to an earlier callback.
        progressBar = (CustomProgressbar) findView(R.id.cp_progress);
        ImageView progress = findView(R.id.img_progress);
        progressDrawable = (AnimationDrawable) progress.getDrawable();

        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
        }

        errorRefreshLayout = findView(R.id.ll_error_refresh);

        errorRefreshLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showLoading();
                onRetry();
            }
        });

        // Hide the content until loading has finished
        binding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Called when there is a retry action (eg, after an error)
     */
    protected void onRetry() {
    }

    protected <T extends View> T findView(int id) {
        // getView() returns null before onCreateView returns and after the view is destroyed. T is
        // chosen by the caller through an unchecked cast.
        return (T) this.getView().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_base, null);
        // Uses the activity's inflater rather than the inflater argument. A null parent leaves the
        // root without layout params, so MATCH_PARENT params are set next.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), getLayoutId(), null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(layoutParams);

        this.container = (RelativeLayout) mRoot.findViewById(R.id.container);

        this.container.addView(binding.getRoot());
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when nothing was added, because the composite is created only in
        // addSubscription.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 添加订阅，将subscription添加到CompositeSubscription，CompositeSubscription类似一个subscription容器，在onDestory中做取消订阅（结束）操作
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so userVisible matches isVisibleToUser in
        // both branches.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void lazyLoad() {

    }

    protected void onUserInvisible() {
    }

    protected void onUserVisible() {
        // lazyLoad runs again each time the fragment becomes visible; nothing here limits it to
        // one call.
        lazyLoad();
    }

    protected void showLoading() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
        }

        // Unlike the activity's showLoading, this also hides the content, so the spinner replaces
        // it.
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }

        if (errorRefreshLayout.getVisibility() != View.GONE) {
            errorRefreshLayout.setVisibility(View.GONE);
        }
    }

    protected void hideLoading() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressDrawable.isRunning()) {
            progressDrawable.stop();
        }

        if (errorRefreshLayout.getVisibility() != View.GONE) {
            errorRefreshLayout.setVisibility(View.GONE);
        }

        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the progress bar visible with its animation stopped and reveals the content, leaving
     * the error view as it was.
     */
    protected void stopLoading() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (progressDrawable.isRunning()) {
            progressDrawable.stop();
        }

        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
