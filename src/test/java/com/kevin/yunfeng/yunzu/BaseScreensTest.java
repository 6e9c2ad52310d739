/*
 * Robolectric tests of the shared loading, error and retry behaviour, driven through a
 * house-detail activity and through the rent-house tab inside MainActivity. Each test reads the
 * visibility of the content, progress and error views, waits for loading to finish, then forces
 * the error view visible and clicks it to check the retry path.
 */
package com.kevin.yunfeng.yunzu;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.kevin.yunfeng.yunzu.databinding.FragmentRentHouseBinding;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.PerHouseDetail;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The base screens, run from real screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseScreensTest {

    @Before
    public void server() {
        Wait.server();
        // Sticky events on the default bus outlive a single test, so they are removed before each
        // one starts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Overrides onRetry without calling the parent, so a retry click only counts and does not
     * reload.
     */
    public static class Detail extends PerHouseDetail {
        int retries;

        @Override
        protected void onRetry() {
            retries++;
        }
    }

    private static void loaded(View content, View progress) {
        assertEquals(VISIBLE, content.getVisibility());
        assertEquals(GONE, progress.getVisibility());
    }

    @Test
    public void activityLoadsThenRetriesAndGoesBack() throws Exception {
        ActivityController<Detail> c = Robolectric.buildActivity(Detail.class).setup();
        Detail d = c.get();
        // The screen's own content is the first child of container; it starts hidden while
        // cp_progress shows.
        View content = ((ViewGroup) d.findViewById(R.id.container)).getChildAt(0);
        View progress = d.findViewById(R.id.cp_progress);
        View error = d.findViewById(R.id.ll_error_refresh);
        assertEquals(GONE, content.getVisibility());
        assertEquals(VISIBLE, progress.getVisibility());
        Screens.save(d, "activity-loading");
        HouseListResponse.HouseSummary s = new HouseListResponse.HouseSummary();
        s.orderId = "R1013";
        // The content is expected to show only after this summary, with its order id, is posted on
        // the bus.
        EventBus.getDefault().post(s);
        Wait.until(() -> content.getVisibility() == VISIBLE);
        loaded(content, progress);
        Screens.save(d, "activity-loaded");

        // No request fails here, so the error view is made visible by hand; clicking it must hide
        // it, show progress and call onRetry once.
        error.setVisibility(VISIBLE);
        error.performClick();
        assertEquals(GONE, error.getVisibility());
        assertEquals(VISIBLE, progress.getVisibility());
        assertEquals(1, d.retries);
        // The back icon is expected to finish the activity.
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());
        c.destroy();
    }

    @Test
    public void fragmentRetriesAndLoadsOnVisibleHint() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) m.findViewById(R.id.nt_tab)).getChildAt(1).performClick();
        Wait.until(() -> m.findViewById(R.id.tv_rent_house_title) != null);
        ListView list = m.findViewById(R.id.list_view);
        Fragment f = m.getFragmentManager().findFragmentByTag("NavigateTabBar.tab1");
        ViewGroup frame = (ViewGroup) f.getView();
        View content = ((ViewGroup) frame.findViewById(R.id.container)).getChildAt(0);
        View progress = frame.findViewById(R.id.cp_progress);
        View error = frame.findViewById(R.id.ll_error_refresh);
        // The binding comes from the content view, so b.cpProgress is the fragment layout's own
        // progress view, checked alongside the one found in the frame.
        FragmentRentHouseBinding b = DataBindingUtil.getBinding(content);
        loaded(content, progress);
        Screens.save(m, "fragment");

        error.setVisibility(VISIBLE);
        // This retry is the real one: error and content hide, both progress views show, and the
        // reload counts as done when the binding's progress goes away.
        error.performClick();
        assertEquals(GONE, error.getVisibility());
        assertEquals(GONE, content.getVisibility());
        assertEquals(VISIBLE, progress.getVisibility());
        assertEquals(VISIBLE, b.cpProgress.getVisibility());
        Wait.until(() -> b.cpProgress.getVisibility() == GONE);

        // Hiding and then showing the fragment through the visible hint should load more rows, so
        // the count must grow past the one taken here.
        int rows = list.getAdapter().getCount();
        f.setUserVisibleHint(false);
        f.setUserVisibleHint(true);
        Wait.until(() -> list.getAdapter().getCount() > rows);
    }
}
