/*
 * Robolectric tests for the listing detail screen PerHouseDetail, served by the local API server
 * on port 18080. open posts a sticky HouseSummary with an order id and two picture URLs on
 * EventBus, as the list row does, and then builds the screen. show takes the data binding from the
 * container's first child and waits until the update time is filled, which marks the detail as
 * loaded. Tests check the bound texts, the call flow and the drag-bar unlock through the password
 * keyboard dialog, sharing, the title fade on scroll and the picture viewer. Each test's
 * controller is destroyed after the test.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import static android.Manifest.permission.CALL_PHONE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.Screens;
import com.kevin.yunfeng.yunzu.Wait;
import com.kevin.yunfeng.yunzu.databinding.ActivityPerhouseDetailBinding;
import com.kevin.yunfeng.yunzu.databinding.HouseDetailInfoBinding;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.ui.Main.viewbigimage.ViewBigImageActivity;
import com.kevin.yunfeng.yunzu.widget.pswKeyBoard.widget.PasswordKeyboardDialog;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerHouseDetailTest {
    /**
     * MOBILE is the number whose last issued code type() reads from the server; NO_CONTACT is the
     * toast a wrong code must produce.
     */
    private static final String MOBILE = "13800000000", NO_CONTACT = "该业主尚未提供联系方式，请静候";
    /**
     * Set by show; close destroys c, so every test reaches show through open or directly.
     */
    private ActivityController<PerHouseDetail> c;
    private PerHouseDetail d;
    private ActivityPerhouseDetailBinding b;

    @After
    public void close() {
        c.destroy();
    }

    private void show(ActivityController<PerHouseDetail> controller) {
        c = controller;
        d = c.setup().get();
        // The layout is inflated into R.id.container, so its first child holds the binding that
        // DataBindingUtil returns.
        b = DataBindingUtil.getBinding(((ViewGroup) d.findViewById(R.id.container)).getChildAt(0));
        // A non-empty update time means the server's answer has been bound.
        Wait.until(() -> b.masterPersonInfo.tvUpdateTime.length() > 0);
    }

    /** Posts the listing as the list row does, then opens the detail. */
    private void open(String id) {
        // Destroys the previous screen, so a loop over several listings keeps only one screen
        // alive.
        if (c != null) c.destroy();
        // Starts the server once per JVM on 18080, the port the picture URLs below point at.
        Wait.server();
        HouseListResponse.HouseSummary house = new HouseListResponse.HouseSummary();
        house.orderId = id;
        // Two URLs joined by '|'; the picture test expects the viewer to receive exactly these
        // two.
        house.housePicture = "http://127.0.0.1:18080/img/" + id + "_1.jpg|http://127.0.0.1:18080/img/" + id + "_2.jpg";
        // Sticky, so the activity still receives the listing when it registers after this post.
        EventBus.getDefault().postSticky(house);
        show(Robolectric.buildActivity(PerHouseDetail.class));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Finds the first list child whose tag string names PerHouseListAdapter's ViewHolder, which
     * skips header views. It returns null while the list is missing or has no such row, so
     * Wait.until can poll on it.
     */
    private static View row(ViewGroup list) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (String.valueOf(list.getChildAt(i).getTag()).contains("PerHouseListAdapter$ViewHolder")) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void tappedListingShowsItsDetail() throws Exception {
        Wait.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles once so the posts from setup run.
        Wait.until(() -> true);
        ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildAt(1).performClick();
        Wait.until(() -> row(main.findViewById(R.id.list_view)) != null);
        row(main.findViewById(R.id.list_view)).performClick();
        // Unlike open, this detail is built from the intent that the row click started.
        show(Robolectric.buildActivity(PerHouseDetail.class, shadowOf(main).getNextStartedActivity()));
        HouseDetailInfoBinding info = b.masterPersonInfo;
        assertEquals("精装两居 南北通透 拎包入住", text(info.tvTitle));
        assertEquals("¥2300  元/月", text(info.tvRentPrice));
        assertEquals("5层", text(info.tvLayer));
        assertEquals("35秒前", text(info.tvUpdateTime));
        assertEquals("精装修", text(info.tvDecorateLevel));
        assertEquals(8, info.gvSupportingService.getAdapter().getCount());
        // The banner starts on the first of four pictures.
        assertEquals("1/4", text(b.tvSliderPage));
        Screens.save(d, "detail");
        // Four seconds of looper time move the banner one page on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("2/4", text(b.tvSliderPage));
    }

    @Test
    public void floorAgeAndEmptyFieldRules() {
        // Each row holds an order id, the expected floor, the age text and the publisher name,
        // with ages given in minutes, hours and days.
        String[][] cases = {{"R1002", "3层", "1分钟前", "李女士"}, {"R1003", "12层", "1小时前", "张先生"},
                {"R1004", "4层", "23小时前", "房东"}, {"R1005", "9层", "2天前", "赵女士"}};
        for (String[] it : cases) {
            open(it[0]);
            assertEquals(it[1], text(b.masterPersonInfo.tvLayer));
            assertEquals(it[2], text(b.masterPersonInfo.tvUpdateTime));
            assertEquals("♂  " + it[3], text(b.tvPublisher));
        }
        // These two checks run against the last listing opened in the loop, R1005.
        assertEquals("暂无描述", text(b.masterPersonInfo.tvDescription).trim());
        assertEquals("沙发", b.masterPersonInfo.gvSupportingService.getAdapter().getItem(5));
        // R1009 fills the decorate level with its own text and hides both the call row and the
        // code-unlock row.
        open("R1009");
        assertEquals("\u3161\u3161", text(b.masterPersonInfo.tvDecorateLevel));
        assertEquals(GONE, b.llCallPublisher.getVisibility());
        assertEquals(GONE, b.rlValidation.getVisibility());
    }

    @Test
    public void plainNumberCallsOnceGranted() {
        open("R1003");
        assertEquals(VISIBLE, b.llCallPublisher.getVisibility());
        assertEquals(GONE, b.rlValidation.getVisibility());
        b.tvCallPublisher.performClick();
        // Without the permission, the first tap only requests CALL_PHONE, and whatever activity
        // had been started by then is not a call.
        assertEquals(CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(d).getNextStartedActivity().getAction());
        shadowOf(d.getApplication()).grantPermissions(CALL_PHONE);
        // After the grant, a second of looper time passes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        b.tvCallPublisher.performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // R1003's owner number is dialled directly, since its call row shows without any code.
        assertEquals("tel:13904511003", call.getDataString());
    }

    /** Releases the drag bar at progress; returns the keyboard it opened, if any. */
    private PasswordKeyboardDialog release(int progress) {
        SeekBar bar = b.sbDragBar;
        bar.setProgress(progress);
        // Sets the progress and then calls the listener's stop callback directly, as releasing a
        // drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The bar must spring back to zero after every release.
        assertEquals(0, bar.getProgress());
        // Null means no dialog opened: release(90) gives null and release(91) gives the keyboard.
        return (PasswordKeyboardDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the code on the keyboard once the code request has answered. */
    private void type(PasswordKeyboardDialog keyboard, boolean right) throws Exception {
        java.lang.reflect.Field token = PerHouseDetail.class.getDeclaredField("verifyCode");
        token.setAccessible(true);
        // Polls the private verifyCode field by reflection until it is no longer empty, which
        // means the code request has answered.
        Wait.until(() -> {
            try {
                return !"".equals(token.get(d));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The server records the code it issued for MOBILE. A wrong entry is 000000, or 111111
        // when the real code starts with 0, so it cannot equal the real one.
        String code = server.ApiServer.lastCode(MOBILE);
        for (char digit : (right ? code : code.startsWith("0") ? "111111" : "000000").toCharArray()) {
            // Each digit is tapped on the dialog key whose label matches it.
            key(keyboard.getKeyboard(), String.valueOf(digit)).performClick();
        }
        Wait.until(() -> !keyboard.isShowing());
    }

    private static View key(ViewGroup group, String label) {
        // Depth-first search through the keyboard. A leaf with no click listener is skipped before
        // the TextView cast, while a clickable leaf that is not a TextView would throw
        // ClassCastException.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            View found = v instanceof ViewGroup ? key((ViewGroup) v, label) : v.hasOnClickListeners()
                    && label.equals(((TextView) v).getText().toString()) ? v : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void rightCodeShowsOwnerNumber() throws Exception {
        open("R1002");
        assertEquals(VISIBLE, b.rlValidation.getVisibility());
        assertEquals(GONE, b.llCallPublisher.getVisibility());
        // A release at 95 opens the keyboard and requests a code.
        PasswordKeyboardDialog keyboard = release(95);
        Wait.until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(keyboard, true);
        // The right code swaps the code row for the call row.
        assertEquals(VISIBLE, b.llCallPublisher.getVisibility());
        assertEquals(GONE, b.rlValidation.getVisibility());
        assertEquals("♂  李女士", text(b.tvPublisher));
        Screens.save(d, "code-right");
        shadowOf(d.getApplication()).grantPermissions(CALL_PHONE);
        b.tvCallPublisher.performClick();
        // The number unlocked for R1002 is the one dialled.
        assertEquals("tel:17100001002", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void wrongCodeOrShortDragGivesNoNumber() throws Exception {
        open("R1004");
        // A release at 90 is not enough: no dialog appears and no toast at all.
        assertNull(release(90));
        assertNull(ShadowToast.getTextOfLatestToast());
        // A release at 91 opens the keyboard, where a wrong code is typed.
        type(release(91), false);
        Wait.until(() -> NO_CONTACT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VISIBLE, b.rlValidation.getVisibility());
        assertEquals(GONE, b.llCallPublisher.getVisibility());
    }

    @Test
    public void shareShowsItsResult() {
        open("R1001");
        b.ivShare.performClick();
        // The share result toast, here the failure text with its leading space.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleBarFadesInWithScroll() {
        open("R1003");
        // At a scroll of 45 the title bar is white at alpha 0x7F and the header shows the listing
        // title.
        b.nestedScrollView.scrollTo(0, 45);
        assertEquals(0x7FFFFFFF, ((ColorDrawable) b.rlTitleLayout.getBackground()).getColor());
        assertEquals("哈西三室 万达旁 全新家具", text(b.tvHeader));
        // At 200 the bar is opaque white and the divider shows.
        b.nestedScrollView.scrollTo(0, 200);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) b.rlTitleLayout.getBackground()).getColor());
        assertEquals(VISIBLE, b.divideView.getVisibility());
        // Back at 0 the alpha drops to zero and the header empties.
        b.nestedScrollView.scrollTo(0, 0);
        assertEquals(0xFFFFFF, ((ColorDrawable) b.rlTitleLayout.getBackground()).getColor());
        assertEquals("", text(b.tvHeader));
    }

    @Test
    public void tappedPictureOpensAllPictures() throws Exception {
        open("R1005");
        ((ViewGroup) b.banner).getChildAt(0).performClick();
        Intent big = shadowOf(d).getNextStartedActivity();
        // Both URLs that open posted arrive in the ImageList extra.
        assertEquals(2, big.getStringArrayListExtra("ImageList").size());
        ViewBigImageActivity viewer = Robolectric.buildActivity(ViewBigImageActivity.class, big).setup().get();
        assertEquals("1/2", text(viewer.findViewById(R.id.tv_big_image_page)));
        Screens.save(viewer, "big-image");
    }
}
