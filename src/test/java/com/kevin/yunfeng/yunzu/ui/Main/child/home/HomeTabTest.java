/*
 * Launches MainActivity under Robolectric and checks the home tab. It covers banner autoplay
 * timing, fixed pictures, the scroll-driven top-bar fade, a location fix through shadowed
 * LocationManager and Geocoder, PersonHouseAdapter row text in two modes, and FileCache directory
 * rules. Most tests call launch, which waits on Wait.server and finds the HomeFragment by its tab
 * tag; v then looks views up inside that fragment. Time moves only when the main looper is idled,
 * so timing assertions use the looper's clock.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.kevin.yunfeng.yunzu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kevin.yunfeng.yunzu.adapter.PersonHouseAdapter;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.Screens;
import com.kevin.yunfeng.yunzu.Wait;
import com.kevin.yunfeng.yunzu.api.cache.FileCache;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The 首页 tab of a launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    MainActivity activity;
    HomeFragment home;
    /**
     * Uptime of each banner page selection, filled by the listener in the banner test.
     */
    List<Long> times = new ArrayList<>();

    /**
     * Kept so the location test can destroy the activity and check its requests are gone.
     */
    ActivityController<MainActivity> controller;

    void launch() {
        Wait.server();
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        Wait.until(() -> (home = (HomeFragment) activity.getFragmentManager().findFragmentByTag("NavigateTabBar.tab0")) != null);
    }

    <T extends View> T v(int id) {
        return home.getView().findViewById(id);
    }

    int resOf(View view) {
        // The resource id the image view's drawable was created from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void tab(int i) {
        ((ViewGroup) activity.findViewById(R.id.nt_tab)).getChildAt(i).performClick();
        // Idling for zero runs whatever is already due after the click.
        idle(0);
    }

    @Test
    public void bannerShowsDefaultAndPlaysEvery4sOnlyWhileVisible() {
        launch();
        Banner banner = v(R.id.banner);
        assertEquals(R.drawable.home_top_default, resOf(banner.getChildAt(0)));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int p, float o, int px) {}
            public void onPageSelected(int p) { times.add(SystemClock.uptimeMillis()); }
            public void onPageScrollStateChanged(int s) {}
        });
        // 8100 ms leaves room for exactly two flips, 4000 ms apart.
        idle(8100);
        assertEquals(2, times.size());
        assertEquals(4000, times.get(1) - times.get(0));
        // Nine seconds on another tab add no flips; after returning, one more flip arrives within
        // 4100 ms.
        tab(1);
        idle(9000);
        assertEquals(2, times.size());
        tab(0);
        idle(4100);
        assertEquals(3, times.size());
    }

    @Test
    public void houseTypeAndStoryPicturesAndQuoteShow() throws Exception {
        launch();
        int[] views = {R.id.riv_house_commuting, R.id.riv_house_company, R.id.riv_apart_brand, R.id.riv_apart_whole, R.id.riv_apart_roommates, R.id.iv_story};
        int[] pics = {R.drawable.housecommuting, R.drawable.housecompany, R.drawable.apartbrand, R.drawable.apartwhole, R.drawable.apartroommates, R.drawable.apartstory};
        for (int i = 0; i < views.length; i++) {
            // Views and pictures are paired by index.
            assertEquals(pics[i], resOf(v(views[i])));
        }
        ImageView photo = v(R.id.iv_story_photo);
        Wait.until(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals("\"你家的房子住的很温馨，谢谢你们一年的陪伴。\"", ((TextView) v(R.id.tv_story_quote)).getText().toString());
        // ScrollView clamps the offset, so 99999 scrolls to the bottom, where the story photo
        // fades in to full alpha.
        v(R.id.nested_scroll_view).scrollTo(0, 99999);
        Wait.until(() -> photo.getAlpha() == 1f);
        Screens.save(activity, "home-footer");
    }

    @Test
    public void topBarFadesInOver100dp() throws Exception {
        launch();
        View bar = v(R.id.rl_home);
        ScrollView scroll = v(R.id.nested_scroll_view);
        assertEquals(0f, bar.getAlpha(), 0);
        // Density is truncated to a whole number of pixels per dp.
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        scroll.scrollTo(0, 50 * dp);
        // At 50 of 100 dp the title alpha is 0.5 and the bar alpha is 0.35, which is 0.7 times
        // that fraction. The background alpha is 0x7F.
        assertEquals(0.35f, bar.getAlpha(), 0.01);
        assertEquals(0.5f, v(R.id.tv_title).getAlpha(), 0.01);
        assertEquals(0x7F31C27C, ((ColorDrawable) bar.getBackground()).getColor());
        Screens.save(activity, "home-half");
        // Past 100 dp the fade stops: bar alpha 0.7 and an opaque background.
        scroll.scrollTo(0, 300 * dp);
        assertEquals(0.7f, bar.getAlpha(), 0.01);
        assertEquals(0xFF31C27C, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void locationFixShowsStreetAndMovesCamera() throws Exception {
        // Permission and the GPS provider are set before launch so the fragment's location request
        // can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        launch();
        Address a = new Address(Locale.CHINA);
        a.setThoroughfare("文三路");
        a.setSubThoroughfare("90号");
        // The geocoder returns this one address; street and number join into the displayed text.
        shadowOf(home.locationClient.getGeocoder()).setFromLocation(Collections.singletonList(a));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf(lm).simulateLocation(fix);
        TextView where = v(R.id.tv_current_location);
        Wait.until(() -> where.getText().toString().equals("当前所在：文三路90号"));
        CameraPosition camera = ((MapView) v(R.id.mv_current)).getMap().getCameraPosition();
        assertEquals(17f, camera.zoom, 0);
        assertEquals(30.27, camera.target.latitude, 1e-9);
        assertEquals(120.15, camera.target.longitude, 1e-9);
        Screens.save(activity, "home-located");
        // After destroy no GPS requests may remain, so the fragment must have removed its updates.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void failedFixOnlyLogsCodeAndInfo() {
        launch();
        // Without location permission the fix fails, and only a log line under AmapError is
        // written. The text keeps its placeholder and the map camera is never set.
        Wait.until(() -> !ShadowLog.getLogsForTag("AmapError").isEmpty());
        assertEquals("location Error, ErrCode:12, errInfo:缺少定位权限", ShadowLog.getLogsForTag("AmapError").get(0).msg);
        assertEquals("当前所在：定位中…", ((TextView) v(R.id.tv_current_location)).getText().toString());
        assertNull(((MapView) v(R.id.mv_current)).getMap().getCameraPosition());
    }

    /**
     * Fixes every field but floor, aspect, area and age in seconds, which the tests vary.
     */
    static HouseListResponse.HouseSummary house(String floor, String aspect, String area, String seconds) {
        HouseListResponse.HouseSummary h = new HouseListResponse.HouseSummary();
        h.currentFloor = floor;
        h.aspect = aspect;
        h.buildingArea = area;
        h.createdTimeSecond = seconds;
        h.floorPlanType = "2室1厅";
        h.totalPrice = "300";
        h.sqmPrice = "30000";
        h.rentType = "整租";
        h.paymentMethod = "押一付三";
        h.createTime = "17-11-06";
        h.dataSource = "链家";
        return h;
    }

    /** Texts of a row the adapter makes for the house: floor line, unit price, money, age, browsing time. */
    String[] row(RecyclerView list, int mode, HouseListResponse.HouseSummary h) {
        // A fresh adapter each call. The last child is taken because an XRecyclerView puts its
        // header first.
        PersonHouseAdapter adapter = new PersonHouseAdapter(activity, mode);
        adapter.addData(Collections.singletonList(h));
        list.setAdapter(adapter);
        View row = list.getChildAt(list.getChildCount() - 1);
        int[] ids = {R.id.tv_HouseFloor_Orientations, R.id.tv_Unit_price, R.id.tv_HouseMoney, R.id.tv_update_time, R.id.tv_BrowsingTime};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void headerSitsAboveListRows() {
        launch();
        XRecyclerView list = v(R.id.xr_home);
        // The banner's parent is the list's first child, so the banner lives in the header.
        assertSame(list.getChildAt(0), v(R.id.banner).getParent());
        // In mode 1 the floor gains 层, the price reads per month and 120 seconds shows as 2分钟前.
        assertArrayEquals(new String[]{"5层 南 89㎡  2室1厅", "整租  押一付三", "300元/月", "2分钟前", "17-11-06  链家"},
                row(list, 1, house("5", "南", "89", "120")));
        // One header plus one row.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rowFormatsFloorOnceLeavesOutEmptyPartsAndPricesByMode() {
        // A plain RecyclerView has no header; this test builds the activity directly instead of
        // calling launch.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // In mode 0 a floor already ending in 层 is not doubled, and an empty aspect and null area
        // are left out. The price is in 万元 with a unit-price line, and the two-digit year becomes
        // 2017.
        assertArrayEquals(new String[]{"5层 2室1厅", "单价：30000元/㎡", "300万元", "59秒前", "2017-11-06  链家"},
                row(list, 0, house("5层", "", null, "59")));
        // When floor, aspect and area are all empty, only the plan type remains.
        assertEquals("2室1厅", row(list, 1, house("", null, "", "0"))[0]);
        // Each band is cut downward: 3599 s is 59 minutes, 86399 s is 23 hours, and the fractional
        // 90061.9 s is still one day.
        String[][] bands = {{"60", "1分钟前"}, {"3599", "59分钟前"}, {"3600", "1小时前"}, {"86399", "23小时前"}, {"86400", "1天前"}, {"90061.9", "1天前"}};
        for (String[] band : bands) {
            assertEquals(band[1], row(list, 1, house("1", "", "", band[0]))[3]);
        }
        // A decorated row rebound to an undecorated house must hide its decoration tag again.
        HouseListResponse.HouseSummary decorated = house("1", "", "", "1");
        decorated.decorateLevel = "精装修";
        PersonHouseAdapter adapter = new PersonHouseAdapter(activity, 1);
        adapter.addData(Collections.singletonList(decorated));
        list.setAdapter(adapter);
        adapter.clearData();
        adapter.addData(Collections.singletonList(house("1", "", "", "1")));
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_house_fishing).getVisibility());
    }

    @Test
    public void homeMakesItsCacheDirWithOneFileCachePerDir() {
        launch();
        // The default instance is the one for the ACache dir, and a different dir gets its own
        // instance.
        assertTrue(new File(activity.getCacheDir(), "ACache").isDirectory());
        assertSame(FileCache.getInstance(activity), FileCache.getInstance(activity, "ACache"));
        assertNotSame(FileCache.getInstance(activity), FileCache.getInstance(activity, "other"));
    }

    @Test
    public void fileCacheFailsWhenItsDirCannotBeMade() throws Exception {
        // A plain file in the parent path makes the cache dir impossible to create, so getInstance
        // must throw.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain");
        file.createNewFile();
        try {
            FileCache.getInstance(new File(file, "cache"), 1, 1);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("can't make dirs in "));
        }
    }
}
