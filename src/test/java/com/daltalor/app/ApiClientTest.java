/*
 * Drives ApiClient and the HTTP library against the test backend that BackendTest starts, checking
 * what each StatusCallback is told. Each call gets its own Recorder, whose next waits through
 * TestBackend.await until an outcome arrives and then takes the oldest. Outcomes are therefore
 * checked in arrival order. The tests cover sign-up by SMS code, login, city lookup, config, event
 * reporting, HTTP errors and timeouts.
 */
package com.daltalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.NetworkUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends BackendTest {
    /** Records what a StatusCallback is told, as "ok:data" or "code:message". */
    static class Recorder extends StatusCallback {
        final List<String> seen = new ArrayList<>();
        /**
         * Holds the last raw response body, so a test can read fields from the full answer.
         */
        String raw;

        @Override
        public void onRaw(String response) {
            raw = response;
        }

        @Override
        public void onSuccess(String data) {
            seen.add("ok:" + data);
        }

        @Override
        public void onFailure(int code, Exception e) {
            // Failures are recorded as the code and the exception message, so code -2 gives "-2:"
            // followed by the text.
            seen.add(code + ":" + e.getMessage());
        }

        @Override
        public void onTimeout() {
            seen.add("timeout");
        }

        String next() {
            TestBackend.await(() -> !seen.isEmpty());
            return seen.remove(0);
        }
    }

    /**
     * The password is sent as the digest of the reversed digest of the plain text; login below
     * succeeds only with the same form.
     */
    private static String hash(String plain) {
        return AppUtils.digest(new StringBuilder(AppUtils.digest(plain)).reverse().toString());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Recorder sms = new Recorder();
        ApiClient.sendSmsCode("13900000002", "app", sms);
        // Success with empty data records just "ok:". The code the backend stored for this phone
        // must be 6 characters long.
        assertEquals("ok:", sms.next());
        String code = backend.sentSms.get("13900000002");
        assertEquals(6, code.length());

        Recorder register = new Recorder();
        ApiClient.register("13900000002", hash("pass12"), code, "深圳", register);
        // substring(3) drops the "ok:" prefix, leaving the user JSON.
        UserBean user = JSON.parseObject(register.next().substring(3), UserBean.class);
        assertEquals("13900000002", user.getPhone());

        Recorder again = new Recorder();
        ApiClient.register("13900000002", hash("pass12"), code, "深圳", again);
        // Registering the same phone again fails, and its negative code makes the record start
        // with a minus sign.
        assertTrue(again.next().startsWith("-"));

        Recorder login = new Recorder();
        ApiClient.login("13900000002", 1, hash("pass12"), "深圳", login);
        assertTrue(login.next().startsWith("ok:"));
        Recorder wrong = new Recorder();
        ApiClient.login("13900000002", 1, hash("wrong1"), "深圳", wrong);
        assertEquals("-2:密码错误", wrong.next());

        Recorder city = new Recorder();
        NetworkUtil.queryCityName(city);
        // This only waits for the answer. The check then reads the raw body, where the backend
        // names the city.
        city.next();
        assertEquals("深圳", JSON.parseObject(city.raw).getString("cname"));
    }

    @Test
    public void configAndStatsReachTheServer() {
        Recorder config = new Recorder();
        ApiClient.getAppConfig(config);
        assertEquals("ok:1", config.next());
        int before = backend.events.size();
        ApiClient.send("1001", "boom");
        TestBackend.await(() -> backend.events.size() > before);
        // The first event reported after the count was taken sits at index before.
        assertEquals("1001", backend.events.get(before).getString("code"));
    }

    @Test
    public void httpErrorsAndTimeoutsReachOnFailure() throws Exception {
        Recorder missing = new Recorder();
        OkHttpUtils.post().url(backend.baseUrl() + "/no/such/endpoint").build().execute(missing);
        assertTrue(missing.next().contains("404"));

        // Port 0 binds any free port. The socket never calls accept, so nothing reads or answers
        // and the GET waits until it times out.
        try (ServerSocket silent = new ServerSocket(0)) {
            Recorder slow = new Recorder();
            OkHttpUtils.get().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build().execute(slow);
            String failure = slow.next();
            // OkHttp's read deadline and the socket's own timeout race: "timeout" or "Read timed out".
            assertTrue(failure, failure.contains("timeout") || failure.contains("timed out"));
            // When the message says timeout, the callback also gets onTimeout after onFailure,
            // recorded as a second entry.
            if (failure.contains("timeout")) {
                assertEquals("timeout", slow.next());
            }
        }
    }
}
