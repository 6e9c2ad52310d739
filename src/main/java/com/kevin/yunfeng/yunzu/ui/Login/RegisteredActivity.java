/*
 * Handles sign-up by SMS code. The user types a phone number, a code and a password, taps the
 * send-code text to ask SMSSDK for a code, then taps the register button to submit that code.
 * Three text watchers track which fields are empty and switch the register button between enabled
 * blue and disabled green. One SMSSDK event handler, registered in onCreate and removed in
 * onDestroy, receives the results. A sent code starts a 60 second resend countdown, an accepted
 * code finishes the screen after a delay, and a failure shows a toast.
 */
package com.kevin.yunfeng.yunzu.ui.Login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivityRegisteredBinding;
import com.kevin.yunfeng.yunzu.util.LogUtil;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.ToastUtil;

import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity<ActivityRegisteredBinding> {
  /**
   * Both flags start true because the fields start empty. Only the phone and password watchers
   * write them, and only the code watcher reads both to decide whether to enable the button.
   */
  private Boolean phoneEmpty = true;
  private Boolean passwordEmpty = true;
  /**
   * Created in onCreate before the SMS handler is registered, because the handler calls start() on
   * it; cancelled in onDestroy.
   */
  private ResendCodeTimer resendTimer;

  private void bindInputWatchers() {
    binding.etRegisteredPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Emptiness is measured on getTextWithoutSpace(), not on getText().
        if (binding.etRegisteredPhone.getTextWithoutSpace()
            .length() > 0) {
          binding.ivClear.setVisibility(View.VISIBLE);
          phoneEmpty = false;
          // Once the number passes isValidPhone, every later edit that keeps it valid hides the
          // keyboard again.
          if (binding.etRegisteredPhone.isValidPhone()) {
            hideKeyboard();
          }
        } else {
          phoneEmpty = true;
          binding.ivClear.setVisibility(View.GONE);
          // Clearing the phone field always disables the button, whatever the other fields hold.
          binding.rtvRegistered.getDelegate()
              .setBackgroundColor(getResources().getColor(R.color.light_theme_green));
          binding.rtvRegistered.setEnabled(false);
        }
      }
    });

    binding.etPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any non-empty password counts as filled; no length or character check is made here.
        if (binding.etPassword.getText()
            .length() > 0) {
          passwordEmpty = false;
        } else {
          passwordEmpty = true;
          binding.rtvRegistered.getDelegate()
              .setBackgroundColor(getResources().getColor(R.color.light_theme_green));
          binding.rtvRegistered.setEnabled(false);
        }
      }
    });

    binding.etValidation.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Edits to the code field re-check the button. Emptying the phone or password field
        // disables it; filling it again enables it once the code field changes again.
        if (!phoneEmpty
            && !passwordEmpty
            && binding.etValidation.getText()
            .toString()
            .length()
              > 0) {
          // Example: phone "13800000000", password "a" and code "1" give two false flags and a
          // code length of 1, so the button turns blue and becomes clickable.
          binding.rtvRegistered.getDelegate()
              .setBackgroundColor(getResources().getColor(R.color.colorSapphireBlue));
          binding.rtvRegistered.setEnabled(true);
        } else {
          binding.rtvRegistered.getDelegate()
              .setBackgroundColor(getResources().getColor(R.color.light_theme_green));
          binding.rtvRegistered.setEnabled(false);
        }
      }
    });
  }

  private void createResendTimer() {
    // A 60000 ms total with a 1000 ms interval gives about one tick per second for a minute.
    resendTimer = new ResendCodeTimer(WAIT_TIME, COUNTDOWN_INTERVAL);
  }

  private void setHints() {
    SpannableString spannableString = new SpannableString("请输入手机号码");
    // One 15 dip-sized span (the true flag means dip units) is applied to all three hints, so they
    // share the same text size.
    AbsoluteSizeSpan size = new AbsoluteSizeSpan(15, true);
    spannableString.setSpan(size, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.etRegisteredPhone.setHint(new SpannedString(spannableString));

    spannableString = new SpannableString("请输入验证码");
    spannableString.setSpan(size, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.etValidation.setHint(new SpannedString(spannableString));

    spannableString = new SpannableString("请输入新密码（最少8位，数字+字母）");
    spannableString.setSpan(size, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.etPassword.setHint(new SpannedString(spannableString));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The custom scale animation is set right after finish() so that it replaces the default exit
    // transition.
    finish();
    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
  }

  private void setClickListeners() {
    binding.etRegisteredPhone.setOnClickListener(new SafeClickListener() {

      @Override
      protected void onSafeClick(View v) {
        // Tapping the phone field makes its cursor visible.
        binding.etRegisteredPhone.setCursorVisible(true);
      }
    });

    binding.ivCancel.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
      }
    });

    binding.tvSendAuthCode.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        LogUtil.log(binding.etRegisteredPhone.getTextWithoutSpace());
        // The code is requested only for a number that passes isValidPhone. Focus and the keyboard
        // move to the code field before any result arrives.
        if (binding.etRegisteredPhone.isValidPhone()) {
          SMSSDK.getVerificationCode("86",
              binding.etRegisteredPhone.getTextWithoutSpace());
          binding.etValidation.requestFocus();
          showKeyboard(binding.etValidation);
        } else {
          ToastUtil.makeToast(RegisteredActivity.this, "请输入正确手机号码")
              .show();
        }
      }
    });

    binding.rtvRegistered.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        // Submission only starts the check. Success or failure comes back through the handler
        // registered in registerSmsListener.
        SMSSDK.submitVerificationCode("86",
            binding.etRegisteredPhone.getTextWithoutSpace(),
            binding.etValidation.getText()
                .toString()
                .trim());
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_registered);

    hideLoading();

    // The timer is created before registerSmsListener, so it is never null when a send-code result
    // calls resendTimer.start().
    createResendTimer();
    setClickListeners();
    setHints();
    registerSmsListener();
    bindInputWatchers();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops ticks that would otherwise write to binding after the screen is gone.
    // unregisterAllEventHandler removes every handler registered with SMSSDK, not only this one.
    resendTimer.cancel();
    SMSSDK.unregisterAllEventHandler();
  }

  public void registerSmsListener() {
    SMSSDK.registerEventHandler(new EventHandler() {
      public void afterEvent(int event, int result, Object data) {
        // UI work in this callback is wrapped in runOnUiThread. Both branches test the event type
        // only when the result is complete.
        if (result == SMSSDK.RESULT_COMPLETE) {
          if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            LogUtil.log("登录成功");
            runOnUiThread(() -> finishAfterDelay(RegisteredActivity.this,
                FINISH_AFTER_DELAY, true, "登录成功"));
          } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            runOnUiThread(() -> ToastUtil.makeToast(RegisteredActivity.this, "验证码发送成功")
                .show());
            resendTimer.start();
          }
        } else {
          // Failure path: data is cast to Throwable and its message is parsed as JSON. For
          // example, {"status":1,"detail":"x"} shows "x", {"status":0} is only logged, and a cast
          // or parse error lands in the catch block, which shows the generic retry toast.
          try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            JSONObject obj = new JSONObject(throwable.getMessage());
            String des = obj.optString("detail");
            LogUtil.log(des);
            if (obj.optInt("status") > 0 && !TextUtils.isEmpty(des)) {
              runOnUiThread(() -> ToastUtil.makeToast(RegisteredActivity.this, des)
                  .show());
            }
          } catch (Exception e) {
            runOnUiThread(() -> ToastUtil.makeToast(RegisteredActivity.this, "验证码发送失败，请重试")
                .show());
            LogUtil.log(e.toString());
          }
        }
      }
    });
  }

  /**
   * Inner (non-static) class, so it can reach binding. While it runs the send-code text is not
   * clickable; onFinish restores clicking and shows the resend label.
   */
  class ResendCodeTimer  extends CountDownTimer {

    public ResendCodeTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      binding.tvSendAuthCode.setText("重新发送");
      binding.tvSendAuthCode.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      binding.tvSendAuthCode.setClickable(false);
      // Integer division truncates, so a millisUntilFinished of 59400 shows 59 followed by 秒.
      binding.tvSendAuthCode.setText(millisUntilFinished / 1000 + "秒");
    }
  }


  private final static long WAIT_TIME = 60000;
  private final static long COUNTDOWN_INTERVAL = 1000;
  /**
   * Passed to finishAfterDelay along with true and the success message.
   */
  private final static int FINISH_AFTER_DELAY = 3000;
}
