/*
 * Tests the web screens H5Activity and H5Fragment: the URL each loads and the calls a page script
 * makes through the registered JavaScript interfaces. callBridge looks up an interface object by
 * its registered name and invokes one of its methods reflectively. It then idles the main looper
 * so that started activities and evaluated script are visible to the assertions that follow. The
 * fragment tests host H5Fragment in a bare FragmentActivity and attach it with commitNow so its
 * views exist at once.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.R;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.util.UrlConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Runs work still queued on the main looper after each test so that it completes before the
     * test ends.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a bridge method the way the page's script would. */
    static void callBridge(WebView web, String name, String method, Object... args) throws Exception {
        // The name is the one the page would use in script, such as "base" or "active" below.
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        // Methods are matched by name and argument count only. If two overloads share a count,
        // whichever getDeclaredMethods lists first is used.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Needed so methods the reflection cannot reach as public can still be invoked.
                m.setAccessible(true);
                m.invoke(bridge, args);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unmatched name fails the test and reports the method asked for.
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void pageOpensItsUrlAndTheBridgeOpensSearchAndDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("title", "活动").putExtra("link", "https://h5.mall.example/act.html");
        Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.h5_page_webview);
        // The "link" extra is loaded unchanged, and "title" fills the header text.
        assertEquals("https://h5.mall.example/act.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("活动", ((TextView) page.findViewById(R.id.h5_page_title)).getText().toString());

        // A search call from the page must start the search screen carrying the keyword in
        // "keyword".
        callBridge(web, "base", "search", "耳机", 0);
        assertEquals("耳机", shadowOf(page).getNextStartedActivity().getStringExtra("keyword"));
        // A detail call must open DetailActivity with the item id as "sid".
        callBridge(web, "base", "detail", "tb1001", 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tb1001", detail.getStringExtra("sid"));
        // videoAd receives a callback name, and the screen answers by evaluating script that
        // begins with a call to that name.
        callBridge(web, "base", "videoAd", "done");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:done("));
    }

    @Test
    public void pddPageLogsInThroughTheBridgeAndReloadsForTheUser() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment takes its URL and title in the constructor. commitNow attaches it
        // synchronously, so getView is non-null on the next lines.
        H5Fragment fragment = new H5Fragment(UrlConfig.getPddUrl(), "拼多多");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.getView().findViewById(R.id.h5_web_view);
        assertEquals(UrlConfig.getPddUrl(), shadowOf(web).getLastLoadedUrl());

        callBridge(web, "active", "login");
        // The login bridge call starts LoginActivity for a result, so the test reads the next
        // started-for-result intent.
        Intent login = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        UserBean user = new UserBean();
        user.setPid("u9");
        user.setUtoken("t9");
        // Delivers a login result by hand: state true, plus the user serialized to a JSON string
        // under "bean". Afterwards the reloaded URL must carry the user's pid.
        fragment.onActivityResult(3001, 789, new Intent().putExtra("state", true).putExtra("bean", JSON.toJSONString(user)));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pid=u9"));
    }

    @Test
    public void pullingToRefreshATabWithNoUrlLoadsNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        H5Fragment fragment = new H5Fragment("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Refreshes a fragment whose URL is empty, passing a null argument. No URL may have been
        // loaded at all, so the last loaded URL stays null.
        fragment.onRefresh(null);
        assertEquals(null, shadowOf((WebView) fragment.getView().findViewById(R.id.h5_web_view)).getLastLoadedUrl());
    }
}
