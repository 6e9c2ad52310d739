/*
 * Drives a login screen with two modes: phone plus SMS code, and phone plus password. It also
 * offers third-party OAuth through UMShareAPI for SHARE_MEDIA.QQ, WEIXIN and SINA. Click handlers
 * start the work: SMSSDK.getVerificationCode or submitVerificationCode, or doOauthVerify. The
 * results come back through the SMSSDK event handler registered in onCreate and through
 * authListener. UMShareAPI is told about each activity result, saved state and the destroy call.
 * OAuth profile values end up in static fields of FilterConstants.
 */
package com.kevin.yunfeng.yunzu.ui.Login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivityLoginBinding;
import com.kevin.yunfeng.yunzu.db.UserInfo;
import com.kevin.yunfeng.yunzu.db.UserInfoDao;
import com.kevin.yunfeng.yunzu.model.FilterConstants;
import com.kevin.yunfeng.yunzu.util.LogUtil;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Runs a 60-second lockout of the send-code text; it is started only after SMSSDK reports that
     * a code was sent, and it is cancelled in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * True means SMS-code mode; changeTypeText flips it, and the login button only submits a code
     * while it is true.
     */
    private boolean isQuickLogin = true;
    /**
     * Written by the phone field's watcher and read by the code field's watcher, so the two fields
     * can decide together whether login is enabled.
     */
    private boolean isPhoneEmpty = true;
    /**
     * Set by each social button just before doOauthVerify, then read in authListener to choose how
     * the profile values are obtained.
     */
    private SHARE_MEDIA loginPlatform;

    /**
     * initCountDownTimer must run before registerSmsHandler, because the SMS callback calls
     * countDownTimer.start() and would otherwise see null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        hideLoading();
        initCountDownTimer();
        setClickListeners();
        restoreAuthorize(savedInstanceState);
        registerSmsHandler();
        addTextWatchers();
        setHints();
        // Writes every stored UserInfo row to the log; the size check only skips the loop when the
        // table is empty.
        if (UserInfoDao.loadAll().size() > 0) {
            for (UserInfo userInfo : UserInfoDao.loadAll()) {
                LogUtil.log(userInfo.toString());
            }
        }
    }

    /**
     * Passes the saved state to UMShareAPI so that an authorization still pending when the
     * activity was recreated can report its outcome; each outcome here only shows a toast.
     */
    private void restoreAuthorize(Bundle savedInstanceState) {
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps each hint in a 15 dip AbsoluteSizeSpan over its whole length, for example 0 to 7 for
     * the seven-character phone hint. This sets the hint size apart from the text size, and both
     * hints share the one span object.
     */
    private void setHints() {
        SpannableString s = new SpannableString("请输入手机号码");
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(15, true);
        s.setSpan(spanSize, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString htmlHint = new SpannedString(s);
        binding.loginPhoneEditText.setHint(htmlHint);

        SpannableString s2 = new SpannableString("请输入验证码");
        s2.setSpan(spanSize, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString htmlHint2 = new SpannedString(s2);
        binding.validationEditText.setHint(htmlHint2);
    }

    private void addTextWatchers() {
        binding.loginPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is measured without spaces, so a field holding only spaces counts as
                // empty and hides the clear icon.
                if (binding.loginPhoneEditText.getTextWithoutSpace().length() > 0) {
                    binding.clearImage.setVisibility(View.VISIBLE);
                    isPhoneEmpty = false;
                    // Once the typed number passes isValidPhone, the keyboard is hidden with no
                    // further tap.
                    if (binding.loginPhoneEditText.isValidPhone()) {
                        hideKeyboard();
                    }
                } else {
                    // This branch disables login itself, because the code field's watcher only
                    // runs when the code field changes and would not notice the phone being
                    // cleared.
                    isPhoneEmpty = true;
                    binding.clearImage.setVisibility(View.GONE);
                    binding.loginButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.light_theme_green));
                    binding.loginButton.setEnabled(false);
                }
            }
        });
        binding.validationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login is enabled only when the phone field is non-empty and the code field has
                // text. This is recomputed on edits to the code field; emptying the phone field
                // disables it too.
                if (isPhoneEmpty || binding.validationEditText.getText().toString().length() <= 0) {
                    binding.loginButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.light_theme_green));
                    binding.loginButton.setEnabled(false);
                } else {
                    binding.loginButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorSapphireBlue));
                    binding.loginButton.setEnabled(true);
                }
            }
        });
    }

    private void initCountDownTimer() {
        // Total 60000 ms with ticks every 1000 ms, so the label counts down in whole seconds from
        // about 59 before onFinish restores it.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    }

    /**
     * Every handler is a SafeClickListener and does its work in onSafeClick.
     */
    private void setClickListeners() {
        binding.clearImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Setting empty text fires the phone watcher, which hides this icon and disables
                // the login button.
                binding.loginPhoneEditText.setText("");
            }
        });
        binding.cancelImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                LoginActivity.this.finish();
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        });

        binding.qqImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loginPlatform = SHARE_MEDIA.QQ;
                // All three social buttons share authListener. The OAuth result returns through
                // onActivityResult, which forwards it to UMShareAPI.
                UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, loginPlatform, authListener);
            }
        });

        binding.wechatImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loginPlatform = SHARE_MEDIA.WEIXIN;
                UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, loginPlatform, authListener);
            }
        });

        binding.sinaImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loginPlatform = SHARE_MEDIA.SINA;
                UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, loginPlatform, authListener);
            }
        });

        binding.sendAuthCodeText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Each tap stores a new UserInfo with fixed values before the number is checked;
                // onCreate later logs these rows.
                UserInfoDao.save(new UserInfo("张三",
                        "13800000000", "123189498456317", "123", "123"));

                LogUtil.log(binding.loginPhoneEditText.getTextWithoutSpace());
                // Only a number that passes isValidPhone is sent, with country code "86". The
                // send-success toast and the countdown come later from the SMSSDK event handler,
                // not from this call.
                if (binding.loginPhoneEditText.isValidPhone()) {
                    SMSSDK.getVerificationCode("86", binding.loginPhoneEditText.getTextWithoutSpace());
                    binding.validationEditText.requestFocus();
                    showKeyboard(binding.validationEditText);
                } else {
                    ToastUtil.makeToast(LoginActivity.this, "请输入正确手机号码").show();
                }
            }
        });

        binding.loginButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // In password mode a tap does nothing; in SMS mode the trimmed code is submitted
                // and success arrives as EVENT_SUBMIT_VERIFICATION_CODE.
                if (isQuickLogin)
                    SMSSDK.submitVerificationCode("86", binding.loginPhoneEditText.getTextWithoutSpace(), binding.validationEditText.getText().toString().trim());
            }
        });

        binding.loginPhoneEditText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                binding.loginPhoneEditText.setCursorVisible(true);
            }
        });

        binding.changeTypeText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The hints set below are plain strings, so after the first toggle the 15 dip
                // sizing from setHints no longer applies.
                isQuickLogin = !isQuickLogin;
                if (isQuickLogin) {
                    binding.forgetPwdText.setVisibility(View.GONE);
                    binding.loginTitleText.setText("手机快捷登录");
                    binding.promptText.setVisibility(View.VISIBLE);
                    binding.loginPhoneEditText.setHint("请输入手机号");
                    binding.validationEditText.setHint("请输入短信验证码");
                    binding.sendAuthCodeText.setVisibility(View.VISIBLE);
                } else {
                    binding.forgetPwdText.setVisibility(View.VISIBLE);
                    binding.loginTitleText.setText("账号密码登录");
                    binding.promptText.setVisibility(View.GONE);
                    binding.loginPhoneEditText.setHint("请输入手机号");
                    binding.validationEditText.setHint("请输入密码");
                    binding.sendAuthCodeText.setVisibility(View.GONE);
                }
            }
        });

        binding.registerButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
                LoginActivity.this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        });
    }

    /**
     * Static so the URI outlives this instance; request code 1 crops this stored URI again.
     */
    protected static Uri cropImageUri;

    /**
     * Asks the system crop activity for a square 1:1 crop scaled to 150 by 150. With return-data
     * true the bitmap comes back in the result extras under request code 2. A null URI is only
     * logged and the intent is still sent.
     */
    protected void cropImage(Uri uri) {
        if (uri == null) {
            Log.i("crop_demo", "The uri is not exist.");
        }

        cropImageUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, 2);
    }

    /**
     * Takes the cropped bitmap from the "data" extra into avatarBitmap; with no extras the
     * previous bitmap is kept.
     */
    protected void readCroppedBitmap(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            avatarBitmap = bundle.getParcelable("data");
        }
    }

    /**
     * 微信、QQ、微博 第三方登录回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {}

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Collects every returned entry as "key : value" lines; showText is built but not
            // shown anywhere.
            String showText = "";
            for (String key : data.keySet()) {
                showText += key + " : " + data.get(key) + "\n";
            }

            // For SINA the authorization data already holds the profile. uid goes to selectedSort,
            // avatar_hd to selectedDistrict, and screen_name to selectedArea.
            if (loginPlatform == SHARE_MEDIA.SINA) {
                for (String key : data.keySet()) {
                    showText += key + " : " + data.get(key) + "\n";
                    if (key.equals("uid")) {
                        FilterConstants.selectedSort = data.get(key);
                    } else if (key.equals("avatar_hd")){
                        FilterConstants.selectedDistrict = data.get(key);
                    } else if (key.equals("screen_name")){
                        FilterConstants.selectedArea = data.get(key);
                    }
                }
            }

            // The other platforms need a second getPlatformInfo call. Its map gives the avatar
            // under profile_image_url instead of avatar_hd, and its errors and cancels are
            // ignored.
            if (loginPlatform != SHARE_MEDIA.SINA) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, loginPlatform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                        String showText1 = "";
                        for (String key : map.keySet()) {
                            showText1 += key + " : " + map.get(key) + "\n";
                            if (key.equals("uid")) {
                                FilterConstants.selectedSort = map.get(key);
                            } else if (key.equals("profile_image_url")){
                                FilterConstants.selectedDistrict = map.get(key);
                            } else if (key.equals("screen_name")){
                                FilterConstants.selectedArea = map.get(key);
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {

                    }
                });
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Every authorization error gets this one toast, whatever the Throwable says.
            ToastUtil.makeToast(LoginActivity.this, "您可能没安装该应用").show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.makeToast(LoginActivity.this, "取消了").show();
        }
    };

    /**
     * onTick keeps the send text unclickable and shows the whole seconds left; for example 42999
     * ms / 1000 = 42 shows "42秒". onFinish makes it clickable again with resend text.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.sendAuthCodeText.setText("重新发送");
            binding.sendAuthCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.sendAuthCodeText.setClickable(false);
            binding.sendAuthCodeText.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Uses the same scale animation as the cancel icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Filled only by readCroppedBitmap, from the result of crop request 2.
     */
    private Bitmap avatarBitmap;

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI first, whatever the request code; this is how OAuth
        // completion reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request 0 crops a returned image URI, request 1 crops the stored cropImageUri, and
            // request 2 reads the cropped bitmap. All three only run when the result is RESULT_OK.
            switch (requestCode) {
                case 0:
                    cropImage(data.getData());
                    break;
                case 1:
                    cropImage(cropImageUri);
                    break;
                case 2:
                    if (data != null) {
                        readCroppedBitmap(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its authorization state, which restoreAuthorize hands back through
        // fetchAuthResultWithBundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from writing to this screen's views.
        // unregisterAllEventHandler removes every SMSSDK handler, not just the one this activity
        // registered.
        UMShareAPI.get(this).release();
        countDownTimer.cancel();
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * SMSSDK reports each request through afterEvent, and all toasts here are posted with
     * runOnUiThread. The success toast and the countdown depend on this handler being in place
     * before the send button is used.
     */
    public void registerSmsHandler() {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only the two events below cause any UI change.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //提交验证码成功
                        LogUtil.log("登录成功");
                        runOnUiThread(() -> {
                            finishAfterDelay(LoginActivity.this, 3000, true, "登录成功");
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        runOnUiThread(() -> {
                            ToastUtil.makeToast(LoginActivity.this, "验证码发送成功").show();
                        });

                        // Starts the 60-second lockout only after a code was sent successfully, so
                        // a failed request leaves the button clickable.
                        countDownTimer.start();
                    }

                } else {
                    // On failure data is treated as a Throwable whose message is JSON with
                    // "status" and "detail". The detail is shown only when status > 0 and detail
                    // is not empty. A message that is not JSON, or data that is not a Throwable,
                    // lands in the catch and shows the generic retry toast.
                    try {
                        ((Throwable) data).printStackTrace();
                        JSONObject obj = new JSONObject(((Throwable) data).getMessage());
                        String des = obj.optString("detail");//错误描述
                        LogUtil.log(des);
                        int status = obj.optInt("status");//错误代码
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            runOnUiThread(() -> {
                                ToastUtil.makeToast(LoginActivity.this, des).show();
                            });
                        }
                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.makeToast(LoginActivity.this, "验证码发送失败，请重试").show();
                        });
                        //数据解析异常
                        LogUtil.log(e.toString());
                    }
                }

            }
        });
    }
}
