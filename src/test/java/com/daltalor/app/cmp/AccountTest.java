/*
 * Exercises registration, login by password or SMS code, changing the WeChat id, logging off and
 * the about page against the test server. Outcomes are read from toasts, activity results and the
 * user stored in UserDao. typeSmsCode clears the backend's record of codes sent to a phone, clicks
 * the request button, waits for both the server record and the sent toast, and then types the
 * recorded code. awaitResult waits until an activity finishes and returns its result intent, and
 * signIn stores a logged-in user for the settings test.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code and types the one the phone got, which the app itself never fills in. */
    private static void typeSmsCode(Activity activity, int button, int id, String phone) {
        // Dropping the old entry first means the wait below only sees the code sent by this click,
        // not one left over from an earlier request for the same phone.
        backend.sentSms.remove(phone);
        activity.findViewById(button).performClick();
        // Both conditions must hold: the server has recorded the code, and the app's callback has
        // shown its sent toast.
        TestBackend.await(() -> backend.sentSms.containsKey(phone) && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper's clock by six seconds so delayed work posted after the request
        // runs before the field is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The code field must still be empty at this point, which shows the response never filled
        // it in.
        assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        type(activity, id, backend.sentSms.get(phone));
    }

    /**
     * Waits up to 8 seconds for finish() and then returns the intent given to setResult; this is
     * null if no intent was set.
     */
    private static Intent awaitResult(Activity activity) {
        TestBackend.await(activity::isFinishing);
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void registerWithTheSmsCodeStoresTheUserAndHandsItBack() {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With no phone typed, the click is refused at once with the empty-phone toast and no
        // request is made.
        activity.findViewById(R.id.reg_btn).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.reg_phone, "13900000010");
        typeSmsCode(activity, R.id.reg_smscode_get, R.id.reg_smscode, "13900000010");
        type(activity, R.id.reg_psw, "abc12345");
        activity.findViewById(R.id.reg_btn).performClick();
        Intent result = awaitResult(activity);
        // 890 is RegisterActivity's success result code, unlike the 789 LoginActivity returns
        // below.
        assertEquals(890, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("state", false));
        // The "bean" extra carries the new user as JSON, and its pid must match the user now
        // stored locally.
        UserBean user = JSON.parseObject(result.getStringExtra("bean"), UserBean.class);
        assertEquals("13900000010", user.getPhone());
        assertEquals(user.getPid(), new UserDao().queryUser().getPid());

        // Registering the same phone a second time must be refused by the server with the
        // user-exists toast, and the screen must stay open.
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.reg_phone, "13900000010");
        typeSmsCode(again, R.id.reg_smscode_get, R.id.reg_smscode, "13900000010");
        type(again, R.id.reg_psw, "abc12345");
        again.findViewById(R.id.reg_btn).performClick();
        TestBackend.await(() -> "用户已存在,请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void logInWithPasswordOrSmsCode() {
        // A wrong password must produce the wrong-password toast and store no user.
        Activity wrong = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(wrong, R.id.login_phone, "13800000001");
        type(wrong, R.id.login_psw, "nope123");
        wrong.findViewById(R.id.login_btn).performClick();
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new UserDao().queryUser());

        // "abc123" is the password the server accepts for this phone, so the login succeeds and
        // stores user u1.
        Activity byPassword = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(byPassword, R.id.login_phone, "13800000001");
        type(byPassword, R.id.login_psw, "abc123");
        byPassword.findViewById(R.id.login_btn).performClick();
        Intent result = awaitResult(byPassword);
        assertEquals(789, shadowOf(byPassword).getResultCode());
        assertTrue(result.getBooleanExtra("state", false));
        assertEquals("u1", new UserDao().queryUser().getPid());

        Activity bySms = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) bySms.findViewById(R.id.login_alt_right)).performClick();
        type(bySms, R.id.login_phone, "13800000001");
        typeSmsCode(bySms, R.id.login_smscode_get, R.id.login_smscode, "13800000001");
        bySms.findViewById(R.id.login_btn).performClick();
        assertTrue(awaitResult(bySms).getBooleanExtra("state", false));
    }

    /**
     * Stores user u1 with the token the server accepts, then idles the looper so the insert's
     * posted work runs before any screen reads it.
     */
    private static UserDao signIn() {
        UserBean user = new UserBean();
        user.setPid("u1");
        user.setPhone("13800000001");
        user.setUtoken("token-u1");
        UserDao dao = new UserDao();
        dao.insert(user);
        shadowOf(Looper.getMainLooper()).idle();
        return dao;
    }

    @Test
    public void settingsChangeTheWechatIdAfterAnSmsCodeAndLogOff() {
        UserDao dao = signIn();
        // With type 1 the screen edits the WeChat id, as the "wechat" extra in the result shows;
        // pid and utoken identify the user to the server.
        Intent change = new Intent().putExtra("type", 1).putExtra("pid", "u1").putExtra("utoken", "token-u1");
        Activity activity = Robolectric.buildActivity(SettingChangeActivity.class, change).setup().get();
        type(activity, R.id.set_change_phone, "13800000001");
        typeSmsCode(activity, R.id.set_change_sms_get, R.id.set_change_sms, "13800000001");
        type(activity, R.id.set_change_powe, "wx_new");
        activity.findViewById(R.id.set_change_sub).performClick();
        Intent result = awaitResult(activity);
        assertEquals("wx_new", result.getStringExtra("wechat"));
        // The stored user may change after the result is returned, so the new id is awaited rather
        // than asserted at once.
        TestBackend.await(() -> "wx_new".equals(dao.queryUser().getWechat()));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.setting_login_btn)).getText().toString());
        settings.findViewById(R.id.setting_logoff_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Log-off asks for confirmation in a dialog, and only its confirm button sends the
        // request.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.d_logoff_sure).performClick();
        awaitResult(settings);
        // The result flags "logout", and the stored user is removed once the server has answered.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("logout", false));
        TestBackend.await(() -> dao.queryUser() == null);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

        // With no user stored, log-off is refused at once with the login-expired toast, and the
        // login button returns a result that asks for a login.
        Activity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        loggedOut.findViewById(R.id.setting_logoff_btn).performClick();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        loggedOut.findViewById(R.id.setting_login_btn).performClick();
        assertTrue(shadowOf(loggedOut).getResultIntent().getBooleanExtra("login", false));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        Activity about = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The version label is the version prefixed with "Ver:".
        assertEquals("Ver:1.0.0", ((TextView) about.findViewById(R.id.info_ver)).getText().toString());
        about.findViewById(R.id.info_content_privacy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The started intent is replayed into HtmlActivity to check that it shows the privacy
        // title and loads the page from the app's assets.
        Activity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) html.findViewById(R.id.local_html_title)).getText().toString());
        assertEquals("file:////android_asset/private.html",
                shadowOf((android.webkit.WebView) html.findViewById(R.id.local_html_webview)).getLastLoadedUrl());
        html.findViewById(R.id.local_html_back).performClick();
        assertTrue(html.isFinishing());
    }
}
