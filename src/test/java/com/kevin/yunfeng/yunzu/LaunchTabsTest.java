/*
 * Robolectric tests of the launch path and the main screen: the guide screen's timed hand-off to
 * the splash or main screen, the splash pages, the tab bar with its fragments and loading dialogs,
 * the double-back exit, the permission request at start, and the user database. Helpers take the
 * next started activity, build a MainActivity and wait for its first tab, and find the one visible
 * fragment, failing if two show at once. Tabs are clicked as children of the nt_tab bar, so index
 * i is the bar's i-th tab.
 */
package com.kevin.yunfeng.yunzu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kevin.yunfeng.yunzu.db.UserInfo;
import com.kevin.yunfeng.yunzu.db.UserInfoDao;
import com.kevin.yunfeng.yunzu.ui.Guide.GuideActivity;
import com.kevin.yunfeng.yunzu.ui.Guide.SplashActivity;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.RentHouseFragment;
import com.kevin.yunfeng.yunzu.ui.Main.child.home.HomeFragment;
import com.kevin.yunfeng.yunzu.ui.Main.child.setting.SettingFragment;
import com.kevin.yunfeng.yunzu.view.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import e.a.c_2;

/** Launch, splash, the main tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTabsTest {

    @Before
    public void server() {
        Wait.server();
    }

    private static String next(Activity a) {
        // Takes the next activity that the given one started and returns its class name.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // NavigateTabBar posts its first selection to the main looper, so this waits until a
        // fragment is actually visible.
        Wait.until(() -> visible(m) != null);
        return m;
    }

    private static Fragment visible(Activity a) {
        Fragment shown = null;
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment means two tabs are shown at once, which fails the test
                // here.
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void tab(MainActivity m, int i) {
        ((ViewGroup) m.findViewById(R.id.nt_tab)).getChildAt(i).performClick();
    }

    @Test
    public void guideOpensSplashFirstThenMain() throws Exception {
        // The guide screen is expected to hold for at least 1.5 seconds before it finishes and
        // starts the splash.
        long t0 = System.currentTimeMillis();
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Screens.save(g, "guide");
        View iv = g.findViewById(R.id.iv_guide);
        // The guide image is expected to be a bitmap exactly as wide as the display.
        assertEquals(g.getWindowManager().getDefaultDisplay().getWidth(),
                ((BitmapDrawable) iv.getBackground()).getBitmap().getWidth());
        Wait.until(g::isFinishing);
        assertTrue(System.currentTimeMillis() - t0 >= 1500);
        assertEquals(SplashActivity.class.getName(), next(g));

        // A second launch in the same test, on a different screen size, is expected to go straight
        // to MainActivity, and its background must still be a bitmap.
        RuntimeEnvironment.setQualifiers("w320dp-h800dp");
        GuideActivity later = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(later.findViewById(R.id.iv_guide).getBackground() instanceof BitmapDrawable);
        Wait.until(later::isFinishing);
        assertEquals(MainActivity.class.getName(), next(later));
    }

    @Test
    public void splashShowsFivePagesAndEntersMain() throws Exception {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup banner = s.findViewById(R.id.banner_guide_background);
        // Two levels into the banner sit the five pages.
        assertEquals(5, ((ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getChildCount());
        Screens.save(s, "splash");
        s.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(MainActivity.class.getName(), next(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void tabsShowTheirFragmentsAndLoadingDialogs() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        // Opening the main screen is expected to show a LoadingDialog, with the first tab holding
        // a HomeFragment.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(visible(m) instanceof HomeFragment);
        // Expected fragment class by tab index; index 0 is null because the loop starts at tab 1,
        // and tab 2 also holds a HomeFragment.
        Class<?>[] fragments = {null, RentHouseFragment.class, HomeFragment.class, SettingFragment.class};
        Dialog colored = null;
        for (int i = 1; i < 4; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            tab(m, i);
            // Only the tab 1 click is expected to open a new dialog; that one is kept as colored,
            // and its box must have the black colour resource.
            assertEquals(i == 1, before != ShadowDialog.getLatestDialog());
            colored = i == 1 ? ShadowDialog.getLatestDialog() : colored;
            Class<?> f = fragments[i];
            Wait.until(() -> visible(m).getClass() == f);
            Screens.save(m, "tab" + i);
        }
        View box = ((ViewGroup) colored.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(m.getResources().getColor(R.color.black),
                ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        // The test waits for three shown dialogs in all before returning to tab 1.
        Wait.until(() -> ShadowDialog.getShownDialogs().size() == 3);
        tab(m, 1);
        Wait.until(() -> visible(m) instanceof RentHouseFragment);
        // Returning to tab 1 must reuse its fragment, so the four tabs still have exactly four
        // fragments, one per tag.
        assertEquals(4, m.getFragmentManager().getFragments().size());
        // After the main looper idles for SHOW_MILLIS, 1000 ms, the latest LoadingDialog must have
        // closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After recreate the selected tab is expected to come back, and the fragments restored by
        // tag are reused, so there are still four.
        c.recreate();
        Wait.until(() -> visible(c.get()) instanceof RentHouseFragment);
        assertEquals(4, c.get().getFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity m = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager sm = System.getSecurityManager();
        // System.exit now throws a SecurityException that the test can catch instead of stopping
        // the JVM; checkPermission allows everything else, including restoring the old manager in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission p) {
            }
        });
        try {
            // The first back shows the press-again toast. Waiting just over two seconds makes the
            // second back count as a first press again, giving a second toast and no finish, while
            // the third, within two seconds, must exit.
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            Wait.millis(2001);
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(m.isFinishing());
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // fail throws an AssertionError, which the catch does not take, so the test fails if
            // no exit happens.
            fail("no exit");
        } catch (SecurityException e) {
            assertTrue(m.isFinishing());
        } finally {
            System.setSecurityManager(sm);
        }
    }

    /**
     * Records the four lists passed to a, in call order, instead of running MainActivity's
     * version.
     */
    public static class Perm extends MainActivity {
        final List<List<c_2>> lists = new ArrayList<>();

        @Override
        public void a(ArrayList<c_2> a, ArrayList<c_2> b, ArrayList<c_2> c, ArrayList<c_2> d) {
            lists.add(a);
            lists.add(b);
            lists.add(c);
            lists.add(d);
        }
    }

    @Test
    public void startAsksForPermissions() {
        // READ_SMS is granted beforehand and CALL_PHONE is set to show a rationale. The expected
        // lists have READ_SMS alone first, the other four permissions second, CALL_PHONE again
        // third and nothing fourth.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        Perm m = Robolectric.buildActivity(Perm.class).setup().get();
        assertEquals("[[READ_SMS], [ACCESS_FINE_LOCATION, SEND_SMS, CALL_PHONE, WRITE_EXTERNAL_STORAGE], [CALL_PHONE], []]",
                m.lists.toString());
        // The request is expected to go out with code 800 for the four permissions of the second
        // list.
        assertEquals(800, shadowOf(m).getLastRequestedPermission().requestCode);
        assertEquals(4, shadowOf(m).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void databaseReadyAtStart() {
        // The user database must work straight from a test without any activity; the saved row is
        // read back through its phone field.
        UserInfoDao.save(new UserInfo("kevin", "13800000000", "7", "", "t"));
        assertEquals("13800000000", UserInfoDao.loadAll().get(0).phone);
    }
}
