/*
 * Robolectric tests for the phone login and registration screens. Each test builds LoginActivity,
 * RegisteredActivity or MainActivity, then drives views by id through the shared field a and
 * checks toasts, button state, countdown text and finishing. Verification codes go through the
 * SMSSDK class: its lastCode gives the code sent to a phone, so submit can type either the right
 * code or one that surely differs. Handlers are cleared before each test. Clicks made through
 * click() first advance the main looper's clock by one second.
 */
package com.kevin.yunfeng.yunzu.ui.Login;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.Screens;
import com.kevin.yunfeng.yunzu.Wait;
import com.kevin.yunfeng.yunzu.ui.Main.MainActivity;
import com.kevin.yunfeng.yunzu.util.ContentWithSpaceEditText;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {
    /**
     * Eleven digits, which the settings-tab test expects to show as 138 1234 5678; its ten-digit
     * prefix serves as the invalid phone in the countdown test.
     */
    private static final String PHONE = "13812345678";
    /**
     * The screen every view helper searches; login() and the tests that build other screens
     * reassign it, so helpers read whichever screen was built last.
     */
    private Activity a;

    /** Handlers left by other tests' screens would answer this test's SMS events too. */
    @Before
    public void forgetOtherScreens() {
        // The SMS error test takes the first entry of SMSSDK's handler list and relies on this
        // clear to make that the login screen's handler.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Runs LoginActivity through setup() with no intent and makes it the screen the helpers read.
     */
    private LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a = login;
        return login;
    }

    /**
     * Generic so callers get an EditText, TextView or View without a cast; a mismatched type fails
     * with ClassCastException at the assignment.
     */
    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void click(int id) {
        // Running one second of looper time first lets delayed posts from earlier steps land. It
        // also spaces clicks a second apart, unlike the back-to-back clicks on the settings row,
        // whose second click starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v(id).performClick();
    }

    /** Fills the phone and asks for a code, waiting for the countdown's first tick. */
    private void sendCode(int phoneId) {
        ((EditText) v(phoneId)).setText(PHONE);
        click(R.id.tv_send_auth_code);
        // Once the send succeeds, the button text becomes a count ending in 秒; Wait.until idles
        // the looper until then and fails after ten seconds.
        Wait.until(() -> text(R.id.tv_send_auth_code).endsWith("秒"));
        // Read after the wait, so the toast checked is the one from this send.
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
    }

    private void submit(int buttonId, boolean right) {
        // Requires a code to have been sent for PHONE first, because lastCode gives null for a
        // phone with no code, as the countdown test shows. A wrong answer is 0000, or 1111 when
        // the real code is 0000, so it never matches by chance.
        String code = SMSSDK.lastCode(PHONE);
        ((EditText) v(R.id.et_validation)).setText(right ? code : code.equals("0000") ? "1111" : "0000");
        click(buttonId);
    }

    private void assertFinishesAfter3s(int buttonId) {
        // The elapsed time must reach 2.9 s, a three-second close with 100 ms of slack; Wait.until
        // sleeps 20 ms between idles, so real time passes while it polls.
        long start = System.currentTimeMillis();
        submit(buttonId, true);
        Wait.until(a::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 2900);
        // The success toast is polled instead of read once, since it may appear after finishing
        // begins.
        Wait.until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingTabOpensLoginWhosePhoneFieldGroupsDigits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that is already true makes Wait.until idle the main looper once, running
        // what setup posted.
        Wait.until(() -> true);
        ((ViewGroup) main.findViewById(R.id.nt_tab)).getChildAt(3).performClick();
        Wait.until(() -> main.findViewById(R.id.tv_login_registered) != null);
        Screens.save(main, "setting");
        // Drops starts made during setup, so the next read sees only what the login row starts.
        shadowOf(main).clearNextStartedActivities();
        View open = main.findViewById(R.id.tv_login_registered);
        // Two back-to-back clicks, yet the asserts below require exactly one LoginActivity start
        // and nothing after it.
        open.performClick();
        open.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The login screen is built from the intent the row actually started.
        a = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        EditText phone = v(R.id.et_login_phone);
        // Digits are appended one at a time, as typing does, so the field inserts its spaces:
        // 13812345678 becomes 138 1234 5678.
        for (char digit : PHONE.toCharArray()) phone.append(String.valueOf(digit));
        assertEquals("138 1234 5678", phone.getText().toString());
        assertEquals(VISIBLE, v(R.id.iv_clear).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.save(a, "login");
        // Tapping the clear icon empties the field and hides the icon again.
        click(R.id.iv_clear);
        assertEquals("", phone.getText().toString());
        assertEquals(GONE, v(R.id.iv_clear).getVisibility());
    }

    @Test
    public void sendCodeNeedsValidPhoneThenCountsDown() {
        login();
        ((EditText) v(R.id.et_login_phone)).setText("1381234567");
        click(R.id.tv_send_auth_code);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(SMSSDK.lastCode("1381234567"));
        sendCode(R.id.et_login_phone);
        assertFalse(v(R.id.tv_send_auth_code).isClickable());
        // The looper clock moves rather than real time; the pattern accepts 29 or 30, allowing for
        // where the first tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(R.id.tv_send_auth_code).matches("(29|30)秒"));
        // Thirty-one more seconds run the count past zero, which restores the resend text and
        // makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", text(R.id.tv_send_auth_code));
        assertTrue(v(R.id.tv_send_auth_code).isClickable());
    }

    @Test
    public void loginButtonEnabledOnlyWithPhoneAndCode() {
        login();
        // The colour of the enabled button; the disabled button shows light_theme_green.
        int blue = RuntimeEnvironment.getApplication().getColor(R.color.colorSapphireBlue);
        ((EditText) v(R.id.et_validation)).setText("1234");
        // A code alone is not enough, because the phone is still empty.
        assertFalse(v(R.id.rtv_login).isEnabled());
        ((EditText) v(R.id.et_login_phone)).setText(PHONE);
        ((EditText) v(R.id.et_validation)).setText("12345");
        assertTrue(v(R.id.rtv_login).isEnabled());
        // The background must be a ColorDrawable, or the cast fails.
        assertEquals(blue, ((ColorDrawable) v(R.id.rtv_login).getBackground()).getColor());
        ((EditText) v(R.id.et_validation)).setText("");
        assertFalse(v(R.id.rtv_login).isEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.light_theme_green),
                ((ColorDrawable) v(R.id.rtv_login).getBackground()).getColor());
    }

    @Test
    public void rightCodeLogsInAndClosesAfter3s() {
        login();
        sendCode(R.id.et_login_phone);
        assertFinishesAfter3s(R.id.rtv_login);
    }

    @Test
    public void smsErrorsShowTheirDetailOrAFallback() throws Exception {
        login();
        sendCode(R.id.et_login_phone);
        submit(R.id.rtv_login, false);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Reads SMSSDK's private static handler list by reflection; after the clear in @Before,
        // entry 0 is the login screen's handler.
        java.lang.reflect.Field handlers = SMSSDK.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        EventHandler handler = ((List<EventHandler>) handlers.get(null)).get(0);
        // Feeds failure events straight to the handler: a JSON message with a detail, one with
        // only a status, and a plain text that must give the fallback toast.
        handler.afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, 0, new Throwable("{\"status\":0,\"detail\":\"x\"}"));
        handler.afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, 0, new Throwable("{\"status\":5}"));
        assertEquals(2, ShadowToast.shownToastCount());
        handler.afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, 0, new Throwable("timeout"));
        assertEquals("验证码发送失败，请重试", ShadowToast.getTextOfLatestToast());
        // Send failures leave the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void passwordModeSwitchesTextsAndBack() {
        login();
        // One tap switches to password mode and hides the send-code parts; a second tap restores
        // every text and visibility.
        click(R.id.tv_change_type);
        assertEquals("账号密码登录", text(R.id.tv_login_title));
        assertEquals("请输入密码", ((TextView) v(R.id.et_validation)).getHint().toString());
        assertEquals(GONE, v(R.id.tv_prompt_text).getVisibility());
        assertEquals(GONE, v(R.id.tv_send_auth_code).getVisibility());
        click(R.id.tv_change_type);
        assertEquals("手机快捷登录", text(R.id.tv_login_title));
        assertEquals("请输入短信验证码", ((TextView) v(R.id.et_validation)).getHint().toString());
        assertEquals(VISIBLE, v(R.id.tv_prompt_text).getVisibility());
        assertEquals(VISIBLE, v(R.id.tv_send_auth_code).getVisibility());
    }

    @Test
    public void platformSignInShowsTheAnswer() {
        login();
        for (int id : new int[]{R.id.iv_qq, R.id.iv_wechart, R.id.iv_sina}) {
            // Reset for each platform so the assertion sees that tap's toast and not the previous
            // one's.
            ShadowToast.reset();
            click(id);
            assertEquals("您可能没安装该应用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void registerNeedsAllFieldsAndChecksTheCode() throws Exception {
        login();
        // The register link starts RegisteredActivity, which becomes the screen the helpers read.
        click(R.id.tv_register_btn);
        Intent next = shadowOf(a).getNextStartedActivity();
        a = Robolectric.buildActivity(RegisteredActivity.class, next).setup().get();
        // Registration has its own phone field id but shares the code field and send button ids
        // with login.
        sendCode(R.id.et_registered_phone);
        ((EditText) v(R.id.et_validation)).setText("0");
        // Phone and code without a password keep the register button disabled.
        assertFalse(v(R.id.rtv_registered).isEnabled());
        ((EditText) v(R.id.et_password)).setText("abc12345");
        // With all three fields filled the button is enabled, and a wrong code is refused with a
        // toast.
        submit(R.id.rtv_registered, false);
        assertTrue(v(R.id.rtv_registered).isEnabled());
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.save(a, "register");
        // Then the right code registers, and the screen closes after three seconds with the same
        // success toast as login.
        assertFinishesAfter3s(R.id.rtv_registered);
    }

    @Test
    public void registerCancelAndBackClose() {
        a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        // The cancel icon and the back key each finish a freshly built screen.
        click(R.id.iv_cancel);
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
