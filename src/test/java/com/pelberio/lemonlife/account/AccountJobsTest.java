/*
 * Tests the account screens against the backend ShopServer: SMS-code and password log-in, the
 * social log-in buttons, registration, the user agreement, and restoring a stored user through the
 * splash screen. Static helpers open activities, type into and click views, read the latest toast
 * and step the main looper; MineJobsTest imports them. db copies a collection out of the server's
 * private db field under the server's lock, and rows projects that copy onto chosen keys. smsCode
 * scans the sms collection so a test can type the code the server issued. The server, the test
 * accounts and logIn come from Harness.
 */
package com.pelberio.lemonlife.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.RegisterActivity;
import com.pelberio.lemonlife.activity.UserAgreementActivity;
import com.pelberio.lemonlife.db.DBTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (code, password, social), register and the user agreement, and the stored log-in. */
public class AccountJobsTest extends Harness {

    // ---- shared helpers ----

    /** A copy of the backend's records of coll, read reflectively (it keeps the SMS codes it issued there). */
    static JSONArray db(ShopServer server, String coll) {
        // The field is private, so it is read by reflection; cloning while holding the server's
        // monitor gives the caller its own array to iterate.
        try {
            Field f = ShopServer.class.getDeclaredField("db");
            f.setAccessible(true);
            synchronized (server) {
                return (JSONArray) ((JSONObject) f.get(server)).getJSONArray(coll).clone();
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or inaccessible field fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** The backend's records of coll with only the given keys, as JSON text. */
    static String rows(ShopServer server, String coll, String... keys) {
        // Each row is an ordered JSONObject (the true flag), so its keys appear in the order
        // passed and the JSON text can be compared as a plain string.
        JSONArray out = new JSONArray();
        for (Object o : db(server, coll)) {
            JSONObject row = new JSONObject(true);
            for (String k : keys) row.put(k, ((JSONObject) o).get(k));
            out.add(row);
        }
        return out.toJSONString();
    }

    private JSONArray db(String coll) {
        return db(server, coll);
    }

    /** The code the backend last sent to the phone, or null. */
    private String smsCode(String phone) {
        // The scan returns the first record for the phone in stored order. Null means no code is
        // there yet, which the tests poll on.
        for (Object o : db("sms")) {
            if (phone.equals(((JSONObject) o).get("phone"))) return ((JSONObject) o).getString("code");
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent skips the check and lets Robolectric build the activity with a default
        // intent. Otherwise the intent must target exactly type, so a wrong navigation fails here.
        if (intent != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        // This is the latest toast anywhere in the test, not only the newest activity's. Tests
        // call ShadowToast.reset before an action when an earlier toast with the same text could
        // pass the check.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    static void await(java.util.function.BooleanSupplier condition) {
        // Unlike a bare waitUntil, each pass moves the main looper's clock 100 ms forward, so
        // delayed work such as countdowns and splash hand-offs can run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void logInWithTheSmsCode_storesTheUserAndTheMineTabShowsIt() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_mine);
        // With no one logged in, the Mine click started LoginActivity; open checks that the intent
        // from next() targets it.
        LoginActivity login = open(LoginActivity.class, next());
        type(login, R.id.quick_login_phone, BUYER);
        click(login, R.id.quick_request_radomcode);
        waitUntil(() -> smsCode(BUYER) != null);
        // This picks a code that surely differs from the issued one: 111111 if the server sent
        // 000000, else 000000. That forces the wrong-code path whatever the random code is.
        type(login, R.id.quick_logon_radomcode, "000000".equals(smsCode(BUYER)) ? "111111" : "000000");
        click(login, R.id.login);
        waitUntil(() -> "验证码错误".equals(toast()));
        // The refused attempt must leave the global user unset.
        assertNull(App.getGlobalUserInfo());

        type(login, R.id.quick_logon_radomcode, smsCode(BUYER));
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        // The buyer's server id is 1, and a successful log-in both sets the in-memory user and
        // stores it through DBTools.
        assertEquals("1", App.getGlobalUserInfo().getId());
        assertEquals(BUYER, new DBTools().getUser().getPhone());
        click(main, R.id.main_mine);
        // Now that a user is logged in, the Mine tab shows the profile instead of starting
        // LoginActivity. await keeps the clock moving until the name loads.
        await(() -> "柠檬买家".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void loginRefusesAnEmptyOrBadPhoneAndCountsDownTheCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.quick_request_radomcode);
        assertEquals("手机号不能为空", toast());
        // Each of these numbers is refused locally with the same toast, both for the code request
        // and for the log-in button. The empty sms collection afterwards shows no code was
        // requested.
        for (String bad : new String[]{"17000000001", "1380000000", "23800000001"}) {
            // Resetting before each attempt makes the assertion see this attempt's toast, not the
            // previous iteration's identical one.
            ShadowToast.reset();
            type(login, R.id.quick_login_phone, bad);
            click(login, R.id.quick_request_radomcode);
            assertEquals("手机号码错误,请重新输入手机号", toast());
            type(login, R.id.quick_logon_radomcode, "123456");
            ShadowToast.reset();
            click(login, R.id.login);
            assertEquals("手机号码错误,请重新输入手机号", toast());
        }
        assertTrue(db("sms").isEmpty());
        assertEquals("获取动态密码", text(login, R.id.quick_request_radomcode));

        type(login, R.id.quick_login_phone, "15800000009");
        click(login, R.id.quick_request_radomcode);
        // A valid number starts the countdown at once: the button shows 60 and stops being
        // clickable. Waiting for 59 shows the count goes down.
        assertEquals("重新发送(60)", text(login, R.id.quick_request_radomcode));
        assertFalse(login.findViewById(R.id.quick_request_radomcode).isClickable());
        waitUntil(() -> "重新发送(59)".equals(text(login, R.id.quick_request_radomcode)));
        waitUntil(() -> smsCode("15800000009") != null);
        // The issued code is exactly six digits.
        assertTrue(smsCode("15800000009").matches("\\d{6}"));
    }

    @Test
    public void loginButtonIsEnabledOnlyWhenBothFieldsAreFilled() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.quick_login_phone, BUYER);
        // Log-in is clickable only when the phone and the current mode's second field both hold
        // text. Switching to password mode swaps the visible layout and applies the same rule to
        // that mode's fields.
        assertFalse(login.findViewById(R.id.login).isClickable());
        type(login, R.id.quick_logon_radomcode, "1");
        assertTrue(login.findViewById(R.id.login).isClickable());
        click(login, R.id.pwd_login_rb);
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwd_login_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.quick_logon_layout).getVisibility());
        type(login, R.id.pwd_login_phone, BUYER);
        assertFalse(login.findViewById(R.id.login).isClickable());
        // Typing a phone in password mode shows the clear button; clearing the phone disables
        // log-in again.
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwd_clearn).getVisibility());
        type(login, R.id.pwd_login_password, "x");
        assertTrue(login.findViewById(R.id.login).isClickable());
        click(login, R.id.pwd_clearn);
        assertEquals("", text(login, R.id.pwd_login_phone));
        assertFalse(login.findViewById(R.id.login).isClickable());
    }

    @Test
    public void logInWithPassword_aWrongOneIsRefused() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.pwd_login_rb);
        type(login, R.id.pwd_login_phone, MERCHANT);
        // The merchant's password is 123456, as the second attempt shows, so 654321 is refused and
        // no user is set.
        type(login, R.id.pwd_login_password, "654321");
        click(login, R.id.login);
        waitUntil(() -> "用户名密码错误".equals(toast()));
        assertNull(App.getGlobalUserInfo());

        type(login, R.id.pwd_login_password, "123456");
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals("柠檬店主", App.getGlobalUserInfo().getNiceName());
        assertEquals("2", new DBTools().getUser().getId());
    }

    @Test
    public void logInWhileTheServerIsDownSaysSoAndKeepsTheScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.pwd_login_rb);
        type(login, R.id.pwd_login_phone, MERCHANT);
        type(login, R.id.pwd_login_password, "123456");
        // The server is stopped before the click, so the request fails: the error toast appears,
        // the loading dialog is dismissed and the screen stays open.
        server.stop();
        click(login, R.id.login);
        waitUntil(() -> "网络异常,请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void socialLogInIsCancelledByTheSignInService() {
        LoginActivity login = open(LoginActivity.class, null);
        for (int button : new int[]{R.id.loginByWeiXin, R.id.loginByWeiBo, R.id.loginByQQ}) {
            ShadowToast.reset();
            click(login, button);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // One idle of the main looper, with no clock advance, runs the posted work; the cancel
            // toast is then shown and the dialog dismissed.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("登录取消", toast());
            assertFalse(progress.isShowing());
        }
        assertNull(App.getGlobalUserInfo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLaterStartRestoresTheStoredUserThroughSplash() {
        // The log-in stores the user; clearing only the in-memory copy leaves the stored one for
        // the splash screen to restore.
        logIn(BUYER);
        App.updateUserInfo(null);
        Activity splash = open(com.pelberio.lemonlife.activity.SplashActivity.class, null);
        Intent[] main = new Intent[1];
        // The splash screen hands over only after delayed work, so await advances the clock until
        // the next activity starts. By then the stored user is back in App.
        await(() -> (main[0] = next()) != null);
        assertTrue(splash.isFinishing());
        assertEquals("1", App.getGlobalUserInfo().getId());
        MainActivity home = open(MainActivity.class, main[0]);
        click(home, R.id.main_mine);
        await(() -> "柠檬买家".equals(text(home, R.id.mine_name)));
    }

    @Test
    public void registerWithCodeAndPassword_thenTheSamePhoneIsRefused() {
        String phone = "18800000005";
        LoginActivity login = open(LoginActivity.class, null);
        // The switch starts RegisterActivity, which open checks via next().
        click(login, R.id.switch_register);
        RegisterActivity reg = open(RegisterActivity.class, next());
        type(reg, R.id.phone, phone);
        click(reg, R.id.request_radomcode);
        waitUntil(() -> smsCode(phone) != null);
        type(reg, R.id.radom_code, smsCode(phone));
        type(reg, R.id.password, "lemon&88#");
        assertTrue(reg.findViewById(R.id.register).isClickable());
        click(reg, R.id.register);
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", toast());
        // Registration logs no one in. The global user stays null, and the phone is kept under
        // account in the UserInfo shared preferences.
        assertNull(App.getGlobalUserInfo());
        assertEquals(phone, reg.getSharedPreferences("UserInfo", 0).getString("account", null));

        // Finishing registration started LoginActivity. Logging in there with the new password
        // gives a user whose id matches the userId kept in preferences.
        LoginActivity again = open(LoginActivity.class, next());
        click(again, R.id.pwd_login_rb);
        type(again, R.id.pwd_login_phone, phone);
        type(again, R.id.pwd_login_password, "lemon&88#");
        click(again, R.id.login);
        waitUntil(again::isFinishing);
        assertEquals(phone, App.getGlobalUserInfo().getPhone());
        assertEquals(reg.getSharedPreferences("UserInfo", 0).getString("userId", null), App.getGlobalUserInfo().getId());

        // Registering the same phone again with a freshly issued valid code is refused by the
        // server, and the screen stays open.
        RegisterActivity twice = open(RegisterActivity.class, null);
        type(twice, R.id.phone, phone);
        click(twice, R.id.request_radomcode);
        waitUntil(() -> smsCode(phone) != null);
        type(twice, R.id.radom_code, smsCode(phone));
        type(twice, R.id.password, "other99");
        click(twice, R.id.register);
        waitUntil(() -> "用户已存在".equals(toast()));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void registerRefusesMissingFieldsABadPhoneAndAWrongCode() {
        RegisterActivity reg = open(RegisterActivity.class, null);
        // Fields are checked in order: phone, then code, then password. Each empty field gives its
        // own toast before any request, and once all are filled the phone's format is checked
        // next.
        click(reg, R.id.register);
        assertEquals("电话不能为空", toast());
        type(reg, R.id.phone, "18800000006");
        click(reg, R.id.register);
        assertEquals("动态密码不能为空", toast());
        type(reg, R.id.radom_code, "000000");
        click(reg, R.id.register);
        assertEquals("密码不能为空", toast());
        type(reg, R.id.password, "lemon88");
        type(reg, R.id.phone, "16600000006");
        click(reg, R.id.register);
        assertEquals("手机号码错误,请重新输入手机号", toast());
        type(reg, R.id.phone, "18800000006");
        click(reg, R.id.register);
        // No code was requested for this phone, so the server refuses 000000; the screen stays and
        // the loading dialog is closed.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(reg.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // offline: the loading dialog closes too
        server.stop();
        // Offline, the dialog shows at the click and closes once the request fails.
        click(reg, R.id.register);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readTheUserAgreement() {
        RegisterActivity reg = open(RegisterActivity.class, null);
        // The agreement title is part of the annotation text, and clicking that view starts
        // UserAgreementActivity.
        assertTrue(text(reg, R.id.login_annotation).contains("《柠檬生活用户协议》"));
        click(reg, R.id.login_annotation);
        UserAgreementActivity agreement = open(UserAgreementActivity.class, next());
        assertTrue(text(agreement, R.id.user_agreement).startsWith("柠檬生活用户协议\n"));
        click(agreement, R.id.ib_back);
        assertTrue(agreement.isFinishing());
    }
}
