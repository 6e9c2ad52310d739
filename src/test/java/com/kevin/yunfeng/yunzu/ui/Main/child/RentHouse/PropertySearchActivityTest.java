/*
 * Robolectric tests for PropertySearchActivity. Typing lists matching communities from the local
 * API server, while blank input hides the results and shows the history saved through
 * SearchHistoryDao. Picking a result or a history entry closes the screen, and the choice either
 * reloads the listing tab or is posted as a sticky String. clean runs around each test because
 * these keywords travel as sticky EventBus events. Helpers flatten views into space-joined text,
 * so rows compare as strings like 南岗区 红旗小区.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.Screens;
import com.kevin.yunfeng.yunzu.Wait;
import com.kevin.yunfeng.yunzu.db.SearchHistoryDao;
import com.kevin.yunfeng.yunzu.db.SearchHistoryItem;
import com.kevin.yunfeng.yunzu.model.HouseListResponse.HouseSummary;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Community search with its history, opened from the 找房 tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertySearchActivityTest {

    @Before
    @After
    public void clean() {
        Wait.server();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void typingListsMatchingCommunitiesAndSpacesShowHistory() throws IOException {
        // One saved entry, so blank input has some history to show.
        new SearchHistoryDao().save(new SearchHistoryItem("红旗小区", "1996", "南岗区"));
        Activity search = Robolectric.setupActivity(PropertySearchActivity.class);
        type(search, "小区");
        // Each row reads as its district, a space and its name, and rows are separated by commas.
        expectResults(search, "南岗区 红旗小区, 道外区 北环小区, 香坊区 和平小区");
        type(search, "家园");
        expectResults(search, "南岗区 学府家园, 道外区 靖宇家园");
        Screens.save(search, "results");
        // Spaces alone count as empty: the results hide and the history shows.
        type(search, "   ");
        assertEquals(View.GONE, search.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("红旗小区", history(search));
        type(search, "小区");
        type(search, "");
        // Half a second of real time lets timer tasks from the typing run before the check, so
        // late results cannot reappear.
        Wait.millis(500);
        assertEquals(View.GONE, search.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void pickingAResultStoresItClosesAndReloadsTheListings() throws IOException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until all four tabs exist before clicking one.
        Wait.until(() -> ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildCount() == 4);
        ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildAt(1).performClick();
        Wait.until(() -> main.findViewById(R.id.list_view) != null);
        main.findViewById(R.id.rrl_community_search).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(PropertySearchActivity.class, opened).setup().get();
        type(search, "学府");
        expectResults(search, "南岗区 学府家园");
        ((ViewGroup) search.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // The pick is stored as history.
        assertEquals("学府家园", new SearchHistoryDao().loadHistory().get(0).propertyName);
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
        // wrapped adapter holds the HouseSummary rows.
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) main.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
        // Reloading for 学府家园 yields three listings, the third being R1020.
        Wait.until(() -> rows.getCount() == 3 && "R1020".equals(((HouseSummary) rows.getItem(2)).orderId));
        assertEquals("学府家园", ((TextView) main.findViewById(R.id.tv_community)).getText().toString());
        Screens.save(main, "listings-for-community");
        controller.pause().stop().destroy();
    }

    @Test
    public void historyShowsNewestFirstAndAnEntryIsPosted() throws IOException {
        // Saved oldest to newest and shown newest first.
        for (String name : new String[]{"学府家园", "北环小区", "江北一号"}) {
            new SearchHistoryDao().save(new SearchHistoryItem(name, "", ""));
        }
        Activity search = Robolectric.setupActivity(PropertySearchActivity.class);
        assertEquals("江北一号 北环小区 学府家园", history(search));
        Screens.save(search, "history");
        // A search followed by clearing the field leaves the history unchanged.
        type(search, "北");
        type(search, "");
        assertEquals("江北一号 北环小区 学府家园", history(search));
        ((ViewGroup) search.findViewById(R.id.fl_recently_look)).getChildAt(1).performClick();
        assertEquals("北环小区", EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(search.isFinishing());
    }

    @Test
    public void cancelPostsAnEmptyKeywordAndCloses() {
        // A keyword is already sticky, so the empty string the cancel posts visibly replaces it.
        EventBus.getDefault().postSticky("学府家园");
        Activity search = Robolectric.setupActivity(PropertySearchActivity.class);
        search.findViewById(R.id.tv_cancel_btn).performClick();
        assertEquals("", EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(search.isFinishing());
    }

    @Test
    public void historyKeepsTheFiveLatestPicks() {
        // Six picks, each query matching one community; only five are kept, so 学府家园 drops out.
        for (String query : new String[]{"学府", "靖宇", "北环", "江北", "松北", "红旗"}) {
            pick(query);
        }
        assertEquals("红旗小区 松北新城 江北一号 北环小区 靖宇家园", history(Robolectric.setupActivity(PropertySearchActivity.class)));
        // Picking 靖宇 again moves it to the front without a duplicate, and 北环小区 becomes fifth.
        pick("靖宇");
        assertEquals("靖宇家园 红旗小区 松北新城 江北一号 北环小区", history(Robolectric.setupActivity(PropertySearchActivity.class)));
    }

    @Test
    public void historyPastSevenRowsDropsTheOldestOnEachRead() {
        SearchHistoryDao dao = new SearchHistoryDao();
        // Nine rows are saved through the DAO. Each read drops the oldest row while more than
        // seven remain, so two reads remove 小区1 and 小区2 and leave 小区3 at index 0.
        for (int i = 1; i <= 9; i++) {
            dao.save(new SearchHistoryItem("小区" + i, "", ""));
        }
        dao.loadHistory();
        dao.loadHistory();
        assertEquals("小区3", dao.loadHistory().get(0).propertyName);
    }

    /**
     * Each call opens a fresh screen, so the query must yield exactly one result row before it is
     * tapped.
     */
    private static void pick(String query) {
        Activity search = Robolectric.setupActivity(PropertySearchActivity.class);
        type(search, query);
        ViewGroup results = search.findViewById(R.id.recycler_view);
        Wait.until(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
    }

    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.et_property_search)).setText(text);
    }

    private static void expectResults(Activity search, String expected) {
        try {
            // On timeout the AssertionError is caught and replaced by an assertEquals, so the
            // failure shows the expected and the actual rows.
            Wait.until(() -> expected.equals(results(search)));
        } catch (AssertionError e) {
            assertEquals(expected, results(search));
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.recycler_view).getVisibility());
    }

    /** Each result row's texts, rows apart by commas. */
    private static String results(Activity search) {
        ViewGroup rows = search.findViewById(R.id.recycler_view);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(i > 0 ? ", " : "").append(texts(rows.getChildAt(i)).trim());
        }
        return text.toString();
    }

    /**
     * Collects the text of every TextView under the view in depth-first order, each followed by a
     * space; other leaves add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The history entries shown, or "" when the history area is hidden. */
    private static String history(Activity search) {
        View area = search.findViewById(R.id.ll_recently_look);
        return area.getVisibility() == View.VISIBLE ? texts(search.findViewById(R.id.fl_recently_look)).trim() : "";
    }
}
