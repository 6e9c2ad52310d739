/*
 * Shows the detail screen for one rental listing. It waits for a sticky EventBus summary that
 * carries an order id, requests the full details on an I/O thread, and on the main thread fills
 * the image banner, the contact section, the price, floor, age and service tags, and the share
 * payload. The contact section either shows a call button at once or runs a drag-then-enter-digits
 * flow that returns the number to dial. A scroll listener fades in the title bar, the banner
 * reports the current slide as "n/total", and network subscriptions are passed to addSubscription.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.adapter.HouseSupportAdapter;
import com.kevin.yunfeng.yunzu.api.ApiService;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivityPerhouseDetailBinding;
import com.kevin.yunfeng.yunzu.loader.BannerImageLoader;
import com.kevin.yunfeng.yunzu.model.CallResult;
import com.kevin.yunfeng.yunzu.model.HouseDetailResponse;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.model.MessageResponse;
import com.kevin.yunfeng.yunzu.ui.Main.viewbigimage.ViewBigImageActivity;
import com.kevin.yunfeng.yunzu.util.FormatUtil;
import com.kevin.yunfeng.yunzu.util.LogUtil;
import com.kevin.yunfeng.yunzu.util.PasswordKeyboardUtil;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.StyledTextBuilder;
import com.kevin.yunfeng.yunzu.widget.pswKeyBoard.widget.PasswordKeyboardDialog;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerHouseDetail extends BaseActivity<ActivityPerhouseDetailBinding> implements ViewPager.OnPageChangeListener, com.youth.banner.listener.OnBannerListener {

    /**
     * Found in initShareView, which also starts its shimmer effect.
     */
    private ShimmerTextView phoneButton;
    private HouseSupportAdapter tagAdapter;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque, read
     * from a dimension resource in initScrollListener.
     */
    private float scrollThreshold;
    /**
     * Payload for the share panel; it stays null until setupShareContent runs after the details
     * reply arrives.
     */
    private UMWeb shareContent;
    /**
     * Pieces of the pipe-separated picture string; the banner and the big-image viewer both use
     * them.
     */
    private String[] imageUrls;

    /**
     * Number of banner images, 0 until showImages gets non-empty text; onPageSelected uses it as
     * both the cap and the total in the page label.
     */
    private int imageCount = 0;
    /**
     * phoneNumber is what the call button dials; houseTitle feeds the header once the page
     * scrolls; verifyCode holds the body of the send-code reply and is submitted with the typed
     * digits.
     */
    private String phoneNumber, ownerName, houseTitle = "", verifyCode = "";
    /**
     * Loaded in initShareView and played on the call row when verification reveals it, so
     * initShareView must run before that flow can succeed.
     */
    private Animation slideInAnimation;
    private Shimmer shimmerHelper;

    /**
     * Builds the link, title, description and drawable thumbnail that the share button sends; it
     * is called last in the details reply.
     */
    private void setupShareContent(HouseDetailResponse response) {
        shareContent = new UMWeb("http://m.rental.example:86/HouseDetail.aspx?HousingResourcesNo=HYBZ02234");
        shareContent.setTitle("This is web title");
        shareContent.setThumb(new UMImage(this, R.drawable.house_default_img));
        shareContent.setDescription("my description");
    }

    /**
     * Receives the share SDK's callbacks, which reach it through onActivityResult, and reports
     * each outcome with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Before a QQ share it asks for storage permission with request code 1, the same code
            // the call button uses; onRequestPermissionsResult takes no further action on it.
            if (share_media == SHARE_MEDIA.QQ && ActivityCompat.checkSelfPermission(PerHouseDetail.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PerHouseDetail.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(PerHouseDetail.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(PerHouseDetail.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PerHouseDetail.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Chooses the contact path. A phone value without "http" shows the call row at once. One with
     * "app.58.com" shows the drag-bar verification row, and phoneNumber is set only after a
     * successful phone request. No phone shows neither. ownerName must be set here before
     * bindHouseDetails reads it.
     */
    private void bindHouseInfo(HouseDetailResponse response) {
        // Builds the label from a string resource, two spaces and the publisher, falling back to
        // 房东 when the publisher is empty; bindHouseDetails reads this later.
        ownerName = getResources().getString(R.string.boy) + "  " + (TextUtils.isEmpty(response.getContentList().publisher) ? "房东" : response.getContentList().publisher);
        //电话分为公盘电话 （非app电话号码） 无须验证码 app电话需要验证码拨打 专属拨打电话
        if (!TextUtils.isEmpty(response.getContentList().phone) && !response.getContentList().phone.contains("http")) {
            //无需校验
            binding.llCallPublisher.setVisibility(View.VISIBLE);
            // A plain number is stored as is and can be dialed straight away.
            phoneNumber = response.getContentList().phone;
        } else if (response.getContentList().phone != null && response.getContentList().phone.contains("app.58.com")) {
            //需要校验
            binding.rlValidation.setVisibility(View.VISIBLE);
            // Only the release callback acts; the other two callbacks are left empty.
            binding.sbDragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A release with progress above 90 counts as a completed drag: for example, 95
                    // sends a code and opens the keyboard, while 80 does nothing; in both cases
                    // the bar snaps back to 0.
                    if (seekBar.getProgress() > 90) {
                        //发送验证码
                        Subscription subscription = ApiService.ApiServiceFactory.create().queryUserByMobile("SendSecurityCode?", "YOUR_APP_KEY", "13800000000")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<MessageResponse>() {
                                    @Override
                                    public void onNext(MessageResponse messageResponse) {
                                        verifyCode = messageResponse.getBody();
                                        Toast.makeText(PerHouseDetail.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        Toast.makeText(PerHouseDetail.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }
                                });
                        addSubscription(subscription);
                        /**
                         * 数字键盘
                         */
                        PasswordKeyboardDialog passwordKeyboard = PasswordKeyboardUtil.show(PerHouseDetail.this, binding.rlTitleLayout);
                        // When the digits are complete, it submits the listing's order id, the
                        // stored code (passed through a.a.a.a_2.a) and the typed digits.
                        passwordKeyboard.getKeyboard().setOnFinishInput(code -> {
                            showLoading();
                            Subscription subscription1 = ApiService.ApiServiceFactory.create().submitOrder("GetOwnerPhone?", "YOUR_APP_KEY", response.getContentList().orderId,
                                    a.a.a.a_2.a(verifyCode), code, "13800000000")
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<CallResult>() {
                                        @Override
                                        public void onNext(CallResult callResult) {
                                            hideLoading();
                                            passwordKeyboard.dismiss();
                                            // Only a result of exactly "1" counts as success; an
                                            // empty or any other value, for example "0", shows the
                                            // not-provided toast and leaves the validation row in
                                            // place.
                                            if (TextUtils.isEmpty(callResult.result) || !callResult.result.equals("1")) {
                                                Toast.makeText(PerHouseDetail.this, "该业主尚未提供联系方式，请静候", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The returned mimiCall becomes the dialed number,
                                                // and the validation row gives way to the call row,
                                                // which slides in.
                                                phoneNumber = callResult.mimiCall;
                                                binding.tvPublisher.setText(TextUtils.isEmpty(ownerName) ? "房东" : ownerName);
                                                binding.rlValidation.setVisibility(View.GONE);
                                                binding.llCallPublisher.startAnimation(slideInAnimation);
                                                binding.llCallPublisher.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // A failed request also closes the keyboard, so the
                                            // user must drag again to retry.
                                            hideLoading();
                                            passwordKeyboard.dismiss();
                                            Toast.makeText(PerHouseDetail.this, "该业主尚未提供联系方式，请静候", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCompleted() {
                                            hideLoading();
                                        }
                                    });
                            addSubscription(subscription1);

                        });
                    }
                    // Resetting here means every attempt needs a fresh full drag.
                    seekBar.setProgress(0);
                }
            });
        }
        binding.tvCallPublisher.setOnClickListener(new SafeClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            protected void onSafeClick(View v) {
                // ACTION_CALL places the call directly, which needs CALL_PHONE. Without that
                // permission it only asks for it, so the user must tap again after granting.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                if (ActivityCompat.checkSelfPermission(PerHouseDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PerHouseDetail.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 基本住宅详情
     */
    private void bindHouseDetails(HouseDetailResponse response) {
        // Hands the whole response to the layout's data-binding expressions; the lines below set
        // the fields that need formatting.
        binding.setViewModel(response);
        binding.masterPersonInfo.setEmptyText("\u3161\u3161");

        // Price is "¥" plus the formatted total at 1.4× size, followed by the per-month unit.
        StyledTextBuilder.create("")
                .append("¥" + FormatUtil.formatPrice(response.getContentList().totalPrice)).setRelativeSize(1.4f).append("  元/月")
                .into(binding.masterPersonInfo.tvRentPrice);
        houseTitle = response.getContentList().title;
        // An empty floor shows the placeholder; "5" becomes "5层", while "5层" is kept as is.
        binding.masterPersonInfo.tvLayer.setText(TextUtils.isEmpty(response.getContentList().currentFloor) ? "\u3161\u3161" :
                response.getContentList().currentFloor.contains("层") ? response.getContentList().currentFloor : response.getContentList().currentFloor + "层");
        // Relies on bindHouseInfo having set ownerName first, which is why onNext calls it before
        // this method.
        binding.tvPublisher.setText(TextUtils.isEmpty(ownerName) ? "房东" : ownerName);
        // createdTimeSecond is elapsed seconds as text; any fraction is cut off, so "125.7"
        // becomes 125.
        Long interval = Long.valueOf(response.getContentList().createdTimeSecond.contains(".") ? response.getContentList().createdTimeSecond.split("\\.")[0] : response.getContentList().createdTimeSecond);
        // Integer division truncates: 125 gives 2分钟前, 7200 gives 2小时前, and 90000 gives 1天前.
        if (interval < 60) {//less than 60 seconds
            binding.masterPersonInfo.tvUpdateTime.setText(interval + "秒前");
        } else if (interval < 3600) { //less than an hour
            binding.masterPersonInfo.tvUpdateTime.setText(interval / 60 + "分钟前");
        } else if (interval < 24 * 3600) { //less than a day
            binding.masterPersonInfo.tvUpdateTime.setText(interval / 60 / 60 + "小时前");
        } else { //a day or more
            binding.masterPersonInfo.tvUpdateTime.setText(interval / 60 / 60 / 24 + "天前");
        }

        String paramStr;
        if (TextUtils.isEmpty(response.getContentList().supportingService)) {
            // When the response lists no services, this default set of six tags is shown instead.
            paramStr = "床,热水器,暖气,洗衣机,独立卫生间,沙发";
        } else {
            paramStr = response.getContentList().supportingService;
        }

        ArrayList<String> strings = new ArrayList<>();
        // Each comma-separated item becomes one tag, so "床,沙发" gives two tags.
        for (int i = 0; i < paramStr.split(",").length; i++) {
            strings.add(paramStr.split(",")[i]);
            LogUtil.log(strings.get(i));
        }

        tagAdapter = new HouseSupportAdapter(this, strings);
        binding.masterPersonInfo.gvSupportingService.setAdapter(tagAdapter);

    }

    /**
     * Prepares the get-phone shimmer, the slide-in animation and the share button; onCreate calls
     * it.
     */
    private void initShareView() {

        phoneButton = (ShimmerTextView) findViewById(R.id.stv_get_phone);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);

        shimmerHelper = new Shimmer();
        shimmerHelper.start(phoneButton);
        binding.ivShare.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the share panel with four platforms, sending shareContent and reporting
                // through shareListener.
                new ShareAction(PerHouseDetail.this).withMedia(shareContent)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
            }
        });

    }

    private void initScrollListener() {

        // The back arrow closes the screen.
        binding.topTitleBackIv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                finish();
            }
        });

        scrollThreshold = getResources().getDimension(R.dimen.y90);
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // At the top of the page the bar is transparent with light icons and no title.
            if (scrollY <= 0) {
                binding.rlTitleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                binding.topTitleBackIv.setImageResource(R.drawable.icon_back_light);
                binding.ivMore.setImageResource(R.drawable.icon_more_light);
                binding.ivShare.setImageResource(R.drawable.icon_share_light);
                binding.tvHeader.setText("");

            } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                // The threshold is a float, so the ratio is not truncated: with a threshold of 90
                // and scrollY of 45, alpha is 127.5, and the cast makes it 127.
                float alpha = 255 * (scrollY / scrollThreshold);
                binding.rlTitleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                binding.topTitleBackIv.setImageResource(R.drawable.icon_back_deep);
                binding.ivMore.setImageResource(R.drawable.icon_more_deep);
                binding.ivShare.setImageResource(R.drawable.icon_share_deep);
                binding.tvHeader.setText(houseTitle);
                // While the bar fades in, the divider and top title row stay hidden; past the
                // threshold the bar is fully opaque and both are shown.
                binding.divideView.setVisibility(View.GONE);
                binding.rlTopTitle.setVisibility(View.GONE);
                binding.tvHeader.setTextColor(getResources().getColor(R.color.theme_status));
            } else {
                binding.rlTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                binding.topTitleBackIv.setImageResource(R.drawable.icon_back_deep);
                binding.ivMore.setImageResource(R.drawable.icon_more_deep);
                binding.ivShare.setImageResource(R.drawable.icon_share_deep);
                binding.tvHeader.setText(houseTitle);
                binding.divideView.setVisibility(View.VISIBLE);
                binding.rlTopTitle.setVisibility(View.VISIBLE);
                binding.tvHeader.setTextColor(getResources().getColor(R.color.theme_status));
            }


            // Marquee only runs on a single-line, selected view, so these settings let a long
            // title scroll; they are reapplied on every scroll event.
            binding.tvHeader.setHorizontallyScrolling(true);
            binding.tvHeader.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.tvHeader.setSingleLine(true);
            binding.tvHeader.setSelected(true);
            binding.tvHeader.setFocusable(true);
            binding.tvHeader.setFocusableInTouchMode(true);
        });
    }

    @Override
    public void onPageSelected(int i) {
        // The index is capped at imageCount: with 3 images, index 4 shows "3/3".
        LogUtil.log((i > imageCount ? imageCount : i) + "//");
        binding.tvSliderPage.setText((i > imageCount ? imageCount : i) + "/" + imageCount);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Empty or null text does nothing, so the loading placeholder stays visible and imageCount
     * stays 0.
     */
    public void showImages(String images) {
        if (!TextUtils.isEmpty(images)) {
            binding.ivSliderLoad.setVisibility(View.GONE);
            // The pipe is escaped because split takes a regex: "a.jpg|b.jpg" gives 2 URLs. A
            // string of only pipes, such as "|", gives an empty array.
            imageUrls = images.split("\\|");
            List<Class> classes = new ArrayList<>();
            // The banner has no indicator, loads through BannerImageLoader, and reports clicks to
            // OnBannerClick.
            binding.banner.setImages(Arrays.asList(imageUrls)).setBannerStyle(Banner.NOT_INDICATOR).setImageLoader(new BannerImageLoader()).setOnBannerListener(this).start();
            binding.banner.setOnPageChangeListener(this);
            binding.banner.setOffscreenPageLimit(0);
            classes.add(com.youth.banner.c.b_2.class);
            binding.banner.setBannerAnimation(classes.get(0));
            binding.banner.startAutoPlay();
            binding.banner.setDelayTime(4000);
            imageCount = imageUrls.length;
            // The "0/0" branch is reached when the split yields nothing, as it does for "|".
            if (imageCount > 0) {
                binding.tvSliderPage.setText("1/" + imageCount);
            } else {
                binding.tvSliderPage.setText("0/" + imageCount);
            }

        }
    }

    @Override
    public void OnBannerClick(int i) {
        // Opens the viewer with the whole URL list and fixed Selected and Code extras.
        Intent intent = new Intent(this, ViewBigImageActivity.class);
        Bundle bundle = new Bundle();              //创建一个bundle
        bundle.putInt("Selected", 2);
        bundle.putInt("Code", 0);
        bundle.putStringArrayList("ImageList", new ArrayList<>(Arrays.asList(imageUrls)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perhouse_detail);
        // Because the subscriber is sticky, a summary posted before this screen opened is
        // delivered as soon as this line registers. The details reply still arrives later, after
        // both init calls have returned.
        EventBus.getDefault().register(this);

        initShareView();

        initScrollListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the details for the summary's order id. The banner images come from the summary
     * itself, not from the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventDataSynEvent(HouseListResponse.HouseSummary event) {
        addSubscription(ApiService.ApiServiceFactory.create().queryOrder("RentalHousingDetails?", "YOUR_APP_KEY", event.orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<HouseDetailResponse>() {
                    @Override
                    public void onNext(HouseDetailResponse response) {
                        showImages(event.housePicture);
                        // Order matters: bindHouseInfo sets ownerName, and bindHouseDetails then
                        // reads it.
                        bindHouseInfo(response);
                        bindHouseDetails(response);
                        setupShareContent(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the screen keeps whatever it already shows and only reports
                        // with a toast.
                        hideLoading();
                        Toast.makeText(PerHouseDetail.this, "房源详情加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 covers both the storage and the call permission requests. A grant does
            // nothing here, so the user repeats the action; other codes go to the superclass.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
