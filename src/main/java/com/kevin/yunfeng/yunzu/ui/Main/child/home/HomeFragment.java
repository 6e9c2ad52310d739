/*
 * Builds the home tab: a list whose header carries a banner, picture tiles, a story footer and a
 * small AMap map that follows the device. onActivityCreated sets it up in order, and initData
 * inflates headerBinding first because the list, the content, lazyLoad and the map all read it.
 * The top bar then fades in with scrolling, and a location client delivers fixes that update the
 * address label and move the map camera. The header's MapView is handed the fragment's lifecycle
 * calls, and banner autoplay starts in lazyLoad and stops in onUserInvisible.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.home;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.adapter.PersonHouseAdapter;
import com.kevin.yunfeng.yunzu.app.YunZuApplication;
import com.kevin.yunfeng.yunzu.base.BaseFragment;
import com.kevin.yunfeng.yunzu.api.cache.FileCache;
import com.kevin.yunfeng.yunzu.databinding.FragmentHomeBinding;
import com.kevin.yunfeng.yunzu.databinding.HeaderItemHomeBinding;
import com.kevin.yunfeng.yunzu.loader.BannerImageLoader;
import com.kevin.yunfeng.yunzu.util.LogUtil;
import com.kevin.yunfeng.yunzu.util.StatusBarUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements AMapLocationListener, com.youth.banner.listener.OnBannerListener {

    private HeaderItemHomeBinding headerBinding;
    private FileCache dataManager;
    private AMap map;
    /**
     * Set once onActivityCreated has built the views; lazyLoad reads it together with userVisible.
     */
    private boolean created=false;
    /**
     * Holds the last scroll offset, clamped to 0..maxScrollY, from which all three top bar fades
     * are computed.
     */
    private int scrollY=0;
    //声明locationClient对象
    public AMapLocationClient locationClient = null;
    //声明locationOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * Animates over 500 ms; onLocationChanged passes a null callback, as nothing waits for the
     * animation to end.
     */
    private void moveCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        map.animateCamera(update, 500, callback);
    }

    /**
     * Fetches the map from the header MapView only once and keeps it in map. Gestures and zoom
     * controls are off, so the map only shows where the camera is moved to, and the zero stroke
     * with a transparent fill leaves just the gps_icon marker with no visible accuracy circle.
     */
    private void initMap() {
        if (map == null) {
            map = headerBinding.mvCurrent.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_icon));
        myLocationStyle.radiusFillColor(getActivity().getResources().getColor(R.color.transparent));
        map.setMyLocationStyle(myLocationStyle);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.setMyLocationEnabled(true);
    }

    /**
     * Built on the application instance rather than the activity. It asks for high accuracy fixes
     * with an address every 10000 ms, so onLocationChanged runs about every 10 s until
     * onDestroyView stops the client.
     */
    private void initLocation(){
        locationClient = new AMapLocationClient(YunZuApplication.getInstance());
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //地址
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * The bar's alpha and background follow the NestedScrollView offset and reach full strength at
     * maxScrollY.
     */
    private void initTopBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setTransparent(getActivity());
            StatusBarUtil.setPaddingTop(getActivity(),binding.rlHome);
        }
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // This is the scroll distance after which the bar stays fully shown.
            private int maxScrollY = com.e.a.a_2.a(getActivity(), 100);
            private int topBarColor = ContextCompat.getColor(getActivity().getApplicationContext(), R.color.home_top_bg);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates only while the previous or the new offset is below maxScrollY, so
                // scrolling further leaves the bar fully shown. Example: at half of maxScrollY,
                // rlHome alpha is 0.35, title alpha 0.5, and the background alpha byte is 127.
                if (lastScrollY < maxScrollY || scrollY < maxScrollY) {
                    // Clamped so the fractions below never exceed 1; an offset of twice maxScrollY
                    // still gives rlHome alpha 0.7 and a background alpha byte of 255.
                    scrollY = Math.min(maxScrollY, scrollY);
                    HomeFragment.this.scrollY=scrollY>maxScrollY?maxScrollY:scrollY;
                    binding.rlHome.setAlpha(0.7f * HomeFragment.this.scrollY / maxScrollY);
                    binding.tvTitle.setAlpha(1f * HomeFragment.this.scrollY / maxScrollY);
                    binding.rlHome.setBackgroundColor(((255 * HomeFragment.this.scrollY / maxScrollY) << 24) | topBarColor);
                }
                // The value is already clamped, so lastScrollY equals maxScrollY once the bar is
                // full. The check above lets through the step that reaches the limit and skips
                // later ones until the offset drops below it again.
                lastScrollY = scrollY;
            }
        });
        // Starts fully hidden to match offset 0, since no scroll event has arrived yet.
        binding.rlHome.setAlpha(0f);
        binding.tvTitle.setAlpha(0f);
        binding.rlHome.setBackgroundColor(0x00000000);
    }

    /**
     * Refresh and load more are off, so the list shows only the header and the adapter rows. The
     * header is added only if initData has inflated it, and nested scrolling is off so that the
     * outer NestedScrollView does the scrolling and drives the top bar.
     */
    private void initList(){
        binding.xrHome.setPullRefreshEnabled(false);
        binding.xrHome.setLoadingMoreEnabled(false);
        if(headerBinding!=null)
        binding.xrHome.addHeaderView(headerBinding.getRoot());
        binding.xrHome.setLayoutManager(new LinearLayoutManager(getContext()));
        PersonHouseAdapter adapter=new PersonHouseAdapter(getActivity(),1);
        binding.xrHome.setAdapter(adapter);
        binding.xrHome.setNestedScrollingEnabled(false);
        binding.xrHome.setHasFixedSize(false);
        binding.xrHome.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
        dataManager = FileCache.getInstance(getContext());
        // Inflated with no parent and without attaching, so that initList is what adds it to the
        // list.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_item_home, null, false);
    }

    /**
     * The banner gets one local image and is started by the chained start call. Glide then fills
     * the tiles and the footer pictures, each center-cropped with a cross-fade, and loads the
     * footer photo from a remote address.
     */
    private void loadContent() {
        List<Integer> integers = new ArrayList<>();
        integers.add(R.drawable.home_top_default);
        headerBinding.banner.setImages(integers)
        .setBannerStyle(Banner.CIRCLE_INDICATOR)
        .setImageLoader(new BannerImageLoader())
        .setOnBannerListener(this)
        .start();
        headerBinding.banner.setOffscreenPageLimit(1);
        headerBinding.banner.setIndicatorGravity(Banner.CENTER);
       // Each call appends to transformers, but only the first entry is ever applied.
       transformers.add(com.youth.banner.c.b_2.class);
        headerBinding.banner.setBannerAnimation(transformers.get(0));
        Glide.with(this).load(R.drawable.housecommuting).centerCrop().crossFade().into(headerBinding.rivHouseCommuting);
        Glide.with(this).load(R.drawable.housecompany).centerCrop().crossFade().into(headerBinding.rivHouseCompany);
        Glide.with(this).load(R.drawable.apartbrand).centerCrop().crossFade().into(headerBinding.rivApartBrand);
        Glide.with(this).load(R.drawable.apartwhole).centerCrop().crossFade().into(headerBinding.rivApartWhole);
        Glide.with(this).load(R.drawable.apartroommates).centerCrop().crossFade().into(headerBinding.rivApartRoommates);
        // 底部故事描述
        Glide.with(this).load(R.drawable.apartstory).centerCrop().crossFade().into(headerBinding.homeFooterLayout.ivStory);
        Glide.with(this).load("http://file.ishangzu.com/app/2017/11/6/15/98e6e7cd-d3e9-46e6-99a5-3903d91f6da2.jpg").centerCrop().crossFade().into(headerBinding.homeFooterLayout.ivStoryPhoto);
        headerBinding.homeFooterLayout.tvStoryQuote.setText("\"你家的房子住的很温馨，谢谢你们一年的陪伴。\"");

    }
    @Override
    protected void onUserInvisible() {
       // The checks cover calls made before onActivityCreated has inflated the header.
       if(headerBinding!=null&&headerBinding.banner!=null) headerBinding.banner.stopAutoPlay();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The tab bar hides and shows this fragment: hand that on as the user-visible hint.
        setUserVisibleHint(!hidden);
    }
    /**
     * Runs at the end of onActivityCreated and starts banner autoplay with a 4000 ms delay between
     * pages, once the header exists.
     */
    @Override
    protected void lazyLoad() {
       if(headerBinding!=null&&headerBinding.banner!=null){
           headerBinding.banner.startAutoPlay();
           headerBinding.banner.setDelayTime(4000);
       }
       if(userVisible&&!created){
       }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        hideLoading();
        initData();
        initList();
        loadContent();
        initTopBar();
        initLocation();
        created=true;
        lazyLoad();
        // The MapView gets the saved state before initMap reads its map.
        headerBinding.mvCurrent.onCreate(bundle);
        initMap();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        headerBinding.mvCurrent.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initLocation starts a client for each new view, so this one stops with its view.
        locationClient.onDestroy();
    }

    /**
     * Error code 0 is a good fix: the label shows the street and number, and the camera animates
     * there at zoom 17 with no tilt or bearing. Any other code is only logged, so the label and
     * camera stay as they were.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation.getErrorCode() == 0) {
            LogUtil.log(amapLocation.getStreet());
            LogUtil.log(amapLocation.getStreetNum());
            LogUtil.log(amapLocation.getLatitude()+"//"+amapLocation.getLongitude());
            headerBinding.tvCurrentLocation.setText("当前所在：" + amapLocation.getStreet() + amapLocation.getStreetNum());
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 17, 00, 00)), null);
        } else {
            LogUtil.log("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    /**
     * The header MapView receives pause, resume, save and destroy together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        headerBinding.mvCurrent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        headerBinding.mvCurrent.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        headerBinding.mvCurrent.onSaveInstanceState(outState);
    }

    /**
     * Holds the page transformer classes for the banner, filled in loadContent, where get(0) picks
     * the one used.
     */
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();
}
