/*
 * Drives the rent-listing tab of a launched MainActivity under Robolectric and checks which
 * listings the list holds after scrolling, filtering, dragging range sliders, posting keywords and
 * a failed network call. Each test starts from openTab, which waits on Wait.server, clicks the
 * second tab and waits for the first page R1001 to R1010. Results are read as a space-separated
 * string of HouseSummary order ids and compared against an expected string. The comparison polls,
 * then falls back to assertEquals so a mismatch prints both strings. Views are driven by clicks
 * and synthetic MotionEvents, and the main looper is idled so smooth scrolls and panel slides
 * finish before asserting.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.Screens;
import com.kevin.yunfeng.yunzu.Wait;
import com.kevin.yunfeng.yunzu.adapter.PerHouseListAdapter;
import com.kevin.yunfeng.yunzu.model.HouseListResponse.HouseSummary;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The 找房 tab against the stand-in server: paging, the price slider, the filters, the floating bar, rows, keyword, failure. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RentHouseFragmentTest {
    /**
     * Kept so close can run the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;
    /**
     * Second child of the list's parent, the filter bar that floats above the list; openTab, pick
     * and the custom-area slider are all reached through it.
     */
    private View floating;

    @Before
    public void openTab() {
        Wait.server();
        // Clears sticky events so a keyword or HouseSummary left by an earlier test is not
        // delivered when the new fragment registers.
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tab bar fills in after setup, so clicking child 1 before all four tabs exist could
        // hit a missing child.
        Wait.until(() -> ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildCount() == 4);
        ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildAt(1).performClick();
        // The assignment inside the condition leaves the field set once the list view appears.
        Wait.until(() -> (list = main.findViewById(R.id.list_view)) != null);
        // Relies on the floating bar being laid out as the list's next sibling.
        floating = ((ViewGroup) list.getParent()).getChildAt(1);
        // The first page holds ten listings, R1001 through R1010.
        expect(ids(1001, 1010));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void reachingTheEndAppendsPagesUntilAllLoaded() throws IOException {
        // Each scroll to the end appends one page: ten rows up to R1020, then the last five up to
        // R1025. A third scroll finds nothing more, so only the footer text changes.
        reachEnd();
        expect(ids(1001, 1020));
        reachEnd();
        expect(ids(1001, 1025));
        reachEnd();
        Wait.until(() -> "已经全部加载完毕".equals(footer()));
        assertEquals(ids(1001, 1025), ids());
        Screens.save(main, "all-loaded");
    }

    @Test
    public void releasingThePriceSliderReloadsWithThatRange() throws IOException {
        View bar = main.findViewById(R.id.rsb_rent_price);
        // Touches the upper thumb at the maximum, 5050, moves it to 1950.5 and releases there. The
        // label then reads 1950, and the release reloads with that range.
        drag(bar, x(bar, 5050, 5050), x(bar, 1950.5f, 5050), x(bar, 1950.5f, 5050));
        assertEquals("¥0 - ¥1950", text(main, R.id.tv_rent_price_interval));
        expect("R1002 R1004 R1006 R1007 R1008 R1009 R1010 R1011 R1012 R1014");
        frames();
        Screens.save(main, "price");
    }

    @Test
    public void filtersReloadPageOneAndSetTheirTitles() throws IOException {
        // Opens the area panel from the header copy of the bar; frames lets the panel slide in
        // before grid item 3 is picked.
        inline().findViewById(R.id.ll_area).performClick();
        frames();
        pick(3);
        expect("R1002 R1003 R1007 R1012 R1013 R1019 R1020 R1022");
        assertEquals("南岗区", text(inline(), R.id.tv_area_title));
        // House type 2 narrows the area result to three listings. Type 0 clears it again and
        // restores the 户型 title.
        openTab(R.id.ll_house_type, 2);
        expect("R1007 R1012 R1013");
        assertEquals("两室一厅", text(inline(), R.id.tv_house_type_title));
        openTab(R.id.ll_house_type, 0);
        expect("R1002 R1003 R1007 R1012 R1013 R1019 R1020 R1022");
        assertEquals("户型", text(inline(), R.id.tv_house_type_title));
        // Area option 4 leaves two listings. Opening the panel with -1 picks nothing, so the
        // custom slider can be used instead.
        openTab(R.id.ll_mj, 4);
        expect("R1013 R1020");
        openTab(R.id.ll_mj, -1);
        View bar = floating.findViewById(R.id.rsb_custom_mj);
        // Drags the upper thumb from 120 to 100.5. The next touch at 45.5 sets the lower end, so
        // confirming titles the tab 45-100㎡.
        drag(bar, x(bar, 120, 120), x(bar, 100.5f, 120), x(bar, 100.5f, 120));
        drag(bar, x(bar, 45.5f, 120), x(bar, 45.5f, 120));
        floating.findViewById(R.id.tv_custom_mj_btn).performClick();
        expect("R1007 R1012 R1013");
        assertEquals("45-100㎡", text(inline(), R.id.tv_mj_title));
        frames();
        Screens.save(main, "filtered");
    }

    @Test
    public void filterBarFloatsWithPanelAndScrollTopReturns() throws IOException {
        inline().findViewById(R.id.ll_mj).performClick();
        frames();
        assertEquals(View.VISIBLE, floating.getVisibility());
        // The area panel's grid holds six options; the community text turns dark while the
        // floating bar shows and white again after scroll-to-top.
        assertEquals(6, ((GridView) floating.findViewById(R.id.constellation)).getCount());
        assertEquals(View.VISIBLE, floating.findViewById(R.id.ll_Content_GridView).getVisibility());
        assertEquals(0xFF333333, ((TextView) main.findViewById(R.id.tv_community)).getCurrentTextColor());
        Screens.save(main, "floating-panel");
        main.findViewById(R.id.iv_scroll_top).performClick();
        frames();
        assertEquals(View.GONE, floating.getVisibility());
        assertEquals(0xFFFFFFFF, ((TextView) main.findViewById(R.id.tv_community)).getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.iv_scroll_top).getVisibility());
        Screens.save(main, "back-to-top");
    }

    @Test
    public void rowShowsTheListingAndOpensItsDetail() throws IOException {
        // Child 3 is the first listing, R1001, because three headers come first; the inline filter
        // bar is header 2.
        View row = list.getChildAt(3);
        assertEquals("群力 · 精装两居 南北通透 拎包入住 押一付三", text(row, R.id.tv_rent_house_title));
        assertEquals("二室一厅 ｜ 89㎡  ｜ 5层", text(row, R.id.tv_rent_house_info));
        assertEquals("¥2300 元/月", text(row, R.id.tv_rent_house_price));
        assertEquals("35秒前", text(row, R.id.tv_update_time));
        assertEquals("整", text(row, R.id.rtv_rent_type));
        ViewGroup tags = row.findViewById(R.id.fwc_rent_flag);
        assertEquals("精装修 押一付三", ((TextView) tags.getChildAt(0)).getText() + " " + ((TextView) tags.getChildAt(1)).getText());
        // Adapter position 6 is R1004. It is built with no convertView because it may not be on
        // screen.
        assertEquals("合", text(list.getAdapter().getView(6, null, list), R.id.rtv_rent_type));
        ImageView thumbnail = row.findViewById(R.id.riv_rent_house);
        // The thumbnail loads asynchronously, so the test waits until a 120-pixel-wide bitmap is
        // set.
        Wait.until(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 120);
        frames();
        Screens.save(main, "rows");
        row.performClick();
        // Clicking a row starts PerHouseDetail and leaves the row's HouseSummary as a sticky
        // event.
        assertEquals(PerHouseDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("R1001", EventBus.getDefault().getStickyEvent(HouseSummary.class).orderId);
    }

    @Test
    public void postedKeywordReloadsForThatCommunityKeepingTheOtherFilters() throws IOException {
        openTab(R.id.ll_area, 3);
        expect("R1002 R1003 R1007 R1012 R1013 R1019 R1020 R1022");
        // A sticky String acts as a community keyword: the area filter is kept and the result
        // narrows from eight to three.
        EventBus.getDefault().postSticky("家园");
        expect("R1002 R1012 R1020");
        assertEquals("家园", text(main, R.id.tv_community));
        assertEquals("已经全部加载完毕", footer());
        frames();
        Screens.save(main, "keyword");
        // An empty keyword drops the keyword and shows the search hint again.
        EventBus.getDefault().postSticky("");
        expect("R1002 R1003 R1007 R1012 R1013 R1019 R1020 R1022");
        assertEquals("区域 地铁 小区 公司地点", text(main, R.id.tv_community));
        // Posting the keyword and then the empty string at once, then waiting half a second, must
        // leave the unfiltered area result.
        EventBus.getDefault().postSticky("家园");
        EventBus.getDefault().postSticky("");
        Wait.millis(500);
        expect("R1002 R1003 R1007 R1012 R1013 R1019 R1020 R1022");
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // ProxySelector is JVM-wide, so it is restored in finally. Routing every connection
        // through port 1 on localhost makes the page request fail.
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            reachEnd();
            Wait.until(() -> "查看更多".equals(footer()));
        } finally {
            ProxySelector.setDefault(normal);
        }
        // The failed page adds nothing, and the footer goes back to offering more.
        assertEquals(ids(1001, 1010), ids());
        // Scrolling back to the top and idling makes the next reachEnd a new scroll to the end.
        // That scroll must request page two again, R1011 to R1020.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        reachEnd();
        expect(ids(1001, 1020));
    }

    @Test
    public void panelsSwapAndCloseAndUnlimitedClearsItsFilter() {
        // Area option 7 has no listings, so the list is empty and the footer shows the no-results
        // text.
        openTab(R.id.ll_area, 7);
        expect("");
        assertEquals("没有找到符合条件的房源", footer());
        openTab(R.id.ll_area, 6);
        expect("R1010 R1015 R1023");
        // With a short result, two footer views are counted instead of one.
        assertEquals(2, list.getFooterViewsCount());
        openTab(R.id.ll_mj, -1);
        GridView grid = floating.findViewById(R.id.constellation);
        View bar = floating.findViewById(R.id.rsb_custom_mj), confirm = floating.findViewById(R.id.tv_custom_mj_btn);
        assertEquals(6, grid.getCount());
        // The custom-area confirm button stays disabled until a thumb moves; picking grid option 0
        // disables it again and keeps the 面积 title.
        assertFalse(confirm.isEnabled());
        drag(bar, x(bar, 30, 120), x(bar, 30, 120));
        assertTrue(confirm.isEnabled());
        pick(0);
        assertFalse(confirm.isEnabled());
        assertEquals("面积", text(inline(), R.id.tv_mj_title));
        // Switching straight from one tab's panel to another swaps the same grid's contents: six
        // area options become eight area options.
        openTab(R.id.ll_house_type, -1);
        openTab(R.id.ll_area, -1);
        assertEquals(8, grid.getCount());
        // Clicking the open tab again closes its panel and hides the mask.
        openTab(R.id.ll_area, -1);
        assertEquals(View.GONE, floating.findViewById(R.id.view_mask_bg).getVisibility());
        // Option 0 clears the area filter, so page one returns with the default title and a single
        // footer.
        openTab(R.id.ll_area, 0);
        expect(ids(1001, 1010));
        assertEquals("区域", text(inline(), R.id.tv_area_title));
        assertEquals("查看更多", footer());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void rowsTellAgeInSecondsMinutesHoursOrDaysAndKeepAFloorsUnit() {
        // Positions 4, 5 and 7 are R1002, R1003 and R1005.
        View r1002 = list.getAdapter().getView(4, null, list);
        assertEquals("一室一厅 ｜ 42㎡  ｜ 3层 1分钟前", text(r1002, R.id.tv_rent_house_info) + " " + text(r1002, R.id.tv_update_time));
        assertEquals("1小时前", text(list.getAdapter().getView(5, null, list), R.id.tv_update_time));
        assertEquals("2天前", text(list.getAdapter().getView(7, null, list), R.id.tv_update_time));
    }

    @Test
    public void recycledRowShowsNoPriceForAHouseWithoutOne() {
        // A summary with only a floor set, shown in a recycled row of R1001, must clear the old
        // price to an empty string.
        HouseSummary bare = new HouseSummary();
        bare.currentFloor = "2";
        PerHouseListAdapter rows = new PerHouseListAdapter(main, Arrays.asList((HouseSummary) list.getAdapter().getItem(3), bare));
        View row = rows.getView(0, null, list);
        assertEquals("", text(rows.getView(1, row, list), R.id.tv_rent_house_price));
    }

    /**
     * Clicks the tab on the floating bar, not the header copy. A position below zero only opens
     * the panel.
     */
    private void openTab(int tab, int position) {
        floating.findViewById(tab).performClick();
        frames();
        if (position >= 0) {
            pick(position);
        }
    }

    private void pick(int position) {
        GridView grid = floating.findViewById(R.id.constellation);
        // Passes the position as both position and id, and the grid's visible child as the clicked
        // view.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The filter bar among the list's headers. */
    private View inline() {
        // HeaderViewListAdapter returns the header view itself for header positions, so clicks on
        // the result reach the real bar.
        return list.getAdapter().getView(2, null, list);
    }

    private void reachEnd() {
        // Idles before the scroll so pending layout settles, and after it so the smooth scroll and
        // any page load start.
        frames();
        list.smoothScrollToPosition(list.getCount() - 1);
        frames();
    }

    /** Lets a second of animation frames run: smooth scrolls, the panel's slide. */
    private static void frames() {
        // idleFor also advances the looper clock, so delayed tasks within the second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list's own footer, right under the rows. */
    private String footer() {
        // The first footer sits after headers and rows, for example 3 headers plus 10 rows gives
        // index 13.
        int rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + rows, null, list)).getText().toString();
    }

    private String ids() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Headers and footers are skipped because their items are not HouseSummary.
            if (list.getAdapter().getItem(i) instanceof HouseSummary) {
                ids.append(' ').append(((HouseSummary) list.getAdapter().getItem(i)).orderId);
            }
        }
        return ids.toString().trim();
    }

    private static String ids(int first, int last) {
        StringBuilder ids = new StringBuilder();
        for (int id = first; id <= last; id++) {
            // For example, ids(1001, 1003) gives "R1001 R1002 R1003".
            ids.append(' ').append('R').append(id);
        }
        return ids.toString().trim();
    }

    private void expect(String ids) {
        try {
            Wait.until(() -> ids.equals(ids()));
        } catch (AssertionError e) {
            assertEquals(ids, ids());
        }
    }

    private static String text(Object in, int id) {
        // Accepts either a view to search within or the MainActivity.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((MainActivity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Where value lies on a seek bar from 0 to max: its thumbs are 12dp in radius. */
    private static float x(View bar, float value, float max) {
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        // With a 1000-pixel bar at density 2, the radius is 24. The value 1950.5 of 5050 lands at
        // 24 + 952 × 0.3862 ≈ 391.7.
        return radius + (bar.getWidth() - 2 * radius) * value / max;
    }

    /** A finger down at the first x, moved through the next, up at the last. */
    private static void drag(View view, float... xs) {
        // All events share one timestamp and the vertical middle of the view; two x values give a
        // down then an up with no move.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xs[i], view.getHeight() / 2f, 0));
        }
    }
}
