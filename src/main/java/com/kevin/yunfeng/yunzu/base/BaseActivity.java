/*
 * Base activity that wraps the layout of each subclass calling setContentView(int) inside a shared
 * frame. The frame holds a back button, a sell/rent radio group, a loading animation and an
 * error-retry view. setContentView inflates both layouts as data bindings, nests the subclass
 * layout in the frame's container and installs the frame as the window content. The content stays
 * hidden while the animation runs, until a subclass calls hideLoading; showLoading brings the
 * spinner back. onRetry, onSellChecked, onRentChecked and showRadioGroup are hooks for subclasses.
 * RxJava subscriptions registered through addSubscription are unsubscribed together in onDestroy.
 */
package com.kevin.yunfeng.yunzu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.databinding.ActivityBaseBinding;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.ToastUtil;
import com.kevin.yunfeng.yunzu.widget.CustomProgressbar;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("Registered")
public class BaseActivity<SV extends ViewDataBinding> extends android.support.v7.app.AppCompatActivity {
    /**
     * Created lazily on the first addSubscription, so it stays null when nothing was added.
     */
    private CompositeSubscription subscriptions;//用于管理网络请求的 相关订阅subscription，在onDestory()中结束全部订阅
    private CustomProgressbar progressBar;
    private AnimationDrawable progressDrawable;
    /**
     * binding and the progress and error view fields are assigned only in setContentView(int), so
     * showLoading and hideLoading must not run before it.
     */
    protected SV binding; // 内容 layout 的 DataBinding
    private ActivityBaseBinding baseBinding; // 基础 layout 的 DataBinding
    private LinearLayout progressBarLayout;
    private View errorRefreshLayout; //出错时显示的 布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, paired with the resume report in onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void setContentView(int layoutResID) {
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);

        // The subclass layout becomes binding. Inflating with a null parent leaves its root
        // without layout params, which is why MATCH_PARENT params are set by hand next.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        binding.getRoot().setLayoutParams(layoutParams);

        ((RelativeLayout) baseBinding.getRoot().findViewById(R.id.container)).addView(binding.getRoot());

        Window window = this.getWindow();
        // findView below searches the window's views, so the lookups that follow work only after
        // the frame is installed here.
        window.setContentView(baseBinding.getRoot());


        progressBarLayout = (LinearLayout) findView(R.id.ll_progress_bar);

        progressBar = (CustomProgressbar) findView(R.id.cp_progress);

        errorRefreshLayout = findView(R.id.ll_error_refresh);

        ImageView progress = (ImageView) findView(R.id.img_progress);
        // The cast requires the drawable of img_progress in activity_base to be an
        // AnimationDrawable. Starting it here shows the loading state from the first frame.
        progressDrawable = (AnimationDrawable) progress.getDrawable();

        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
        }

        // setupListeners reads baseBinding, which is set above; a subclass overriding it should
        // call super to keep the back button and radio group wired.
        setupListeners();

        // A tap on the error view first returns to the loading state, so onRetry always starts
        // with the spinner visible and the error view hidden.
        errorRefreshLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showLoading();
                onRetry();
            }
        });

        // Hide the content until loading has finished
        binding.getRoot().setVisibility(View.GONE);

        b.a.b.a_2.a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nothing is unsubscribed when no subscription was ever added.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    /**
     * Called when there is a retry action (eg, after an error)
     */
    protected void onRetry() {
    }

    protected <T extends View> T findView(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong type fails with
        // ClassCastException where the result is used.
        return (T) this.findViewById(id);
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

    protected void setupListeners() {
        baseBinding.backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onBackPressed();
            }
        });

        // Only the two known radio ids dispatch; any other checked id is ignored.
        baseBinding.sellOrRentGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_House_Sell:
                    onSellChecked();
                    break;
                case R.id.rb_House_Rent:
                    onRentChecked();
                    break;
            }
        });

        // Visibility is decided once, at setup, from showRadioGroup; a subclass must return true
        // there to show the group.
        baseBinding.sellOrRentGroup.setVisibility(showRadioGroup() ? View.VISIBLE : View.GONE);
    }

    protected void showLoading() {
        // Unlike hideLoading, this leaves the content view's visibility unchanged, so content
        // already revealed stays visible alongside the spinner.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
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

        // Revealing the content here undoes the GONE set at the end of setContentView.
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void onSellChecked() {
    }

    protected void onRentChecked() {
    }


    public void showKeyboard(EditText editText) {

        editText.requestFocus();

        // The keyboard is shown 300 ms later from the Timer's thread. Every call creates a new
        // Timer, cancelled once its task has run so that its thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 300);
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected boolean showRadioGroup() {
        return false;
    }

    /**
     * Finishes the given activity after delay milliseconds, for example 1500 finishes it 1.5 s
     * later. showToast is a Boolean that is unboxed inside the task, so it must not be null.
     */
    protected void finishAfterDelay(Activity activity, int delay, Boolean showToast, String message) {
        // The no-argument Handler constructor binds the handler to the looper of the thread
        // calling finishAfterDelay.
        android.os.Handler handler = new android.os.Handler() {
            public void handleMessage(Message msg) {
                // Only messages whose what equals 1, the value sent from the timer task, trigger
                // the finish.
                if (msg.what == 1) {
                    activity.finish();
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                }
                super.handleMessage(msg);
            }
        };

        // The task runs on the Timer's own thread. The finish call is passed through the handler
        // so it runs on the handler's thread instead. The timer is cancelled once its task has run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

                if (showToast) {
                    // The toast is posted to the activity's UI thread because this code runs on
                    // the Timer thread.
                    activity.runOnUiThread(() -> ToastUtil.makeToast(activity, message).show());
                }
                timer.cancel();
            }
        }, delay);
    }
}
