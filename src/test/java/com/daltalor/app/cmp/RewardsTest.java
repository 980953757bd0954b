/*
 * Covers orders, gift exchange and the prize wheel against the test server. Most tests start from
 * signIn, which stores user u1 with 120 points and a WeChat id. Counts and messages are read from
 * recycler adapters and toasts once TestBackend.await sees them, and the wheel test also queries
 * Realm directly for the stored prize. The last test trims the server's coupon list and changes
 * the user's spins, then restores the coupon list in a finally block.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.view.rotary.LuckyRotaryView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends BackendTest {
    static void signIn() {
        UserBean user = new UserBean();
        user.setPid("u1");
        user.setPhone("13800000001");
        user.setUtoken("token-u1");
        user.setPoints(120);
        user.setWechat("wx_demo");
        new UserDao().insert(user);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * -1 stands for a list or adapter that does not exist yet, so an await keeps polling instead
     * of failing on null.
     */
    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void ordersAreListedByStateAndAnOrderNumberIsCommitted() {
        signIn();
        FragmentActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The first fragment is read again on each poll because its view only exists after the
        // fragments are attached; the test expects 3 orders in it.
        TestBackend.await(() -> {
            Fragment page = orders.getSupportFragmentManager().getFragments().get(0);
            return rows(page.getView().findViewById(R.id.order_list_recycler)) == 3;
        });

        Activity commit = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        // An empty order number is refused at once with the fill-in toast.
        commit.findViewById(R.id.order_comit_sub).performClick();
        assertEquals("请填写订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.order_comit_oid)).setText("2026121000004");
        // Idling lets any work posted by the text change run before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        commit.findViewById(R.id.order_comit_sub).performClick();
        TestBackend.await(commit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On success the commit screen finishes and starts the order list.
        assertEquals(OrderListActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftsAreListedAndExchangedForPoints() {
        signIn();
        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView gifts = exchange.findViewById(R.id.tixian_hongbao_recycler);
        // The server is expected to return 3 gifts; the layout that follows creates holders for
        // positions 0 and 2.
        TestBackend.await(() -> rows(gifts) == 3);
        gifts.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 1920);
        // For a user holding 120 points, the gift at position 2 must be refused with the
        // insufficient-balance toast, while the gift at position 0 goes to the server.
        gifts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gift_item_btn).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_item_btn).performClick();
        TestBackend.await(() -> "提交成功,请复制取款码发送至客服微信获取返利".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpinDrawsFromTheServerAndStoresThePrize() {
        // With no user stored, the wheel shows its login dialog instead of drawing.
        Activity loggedOut = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.d_rot_login_btn));

        signIn();
        Activity wheel = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        // The message is expected to contain the 3 spins the user has left before the first draw.
        TestBackend.await(() -> ((android.widget.TextView) wheel.findViewById(R.id.rotary_msg)).getText().toString().contains("3"));
        wheel.findViewById(R.id.rotary_btn).performClick();
        // Each poll also advances the looper by 500 ms so the spin can progress. A Realm instance
        // is opened and closed on every poll so that no instance is left open.
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Realm realm = Realm.getDefaultInstance();
            boolean stored = realm.where(CopPrize.class).equalTo("phone", "13800000001").findFirst() != null;
            realm.close();
            return stored;
        });
        // Ten more seconds let the spin end; either a started activity or the coupon dialog shows
        // that the prize was handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent kefu = shadowOf(wheel).getNextStartedActivity();
        assertTrue(kefu != null || ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_btn) != null);
    }

    @Test
    public void aShortPrizePoolStillOpensTheWheelAndARefusedSpinStopsIt() {
        signIn();
        com.alibaba.fastjson.JSONObject rotary = backend.data().getJSONObject("rotary");
        com.alibaba.fastjson.JSONArray coupons = rotary.getJSONArray("coupons");
        com.alibaba.fastjson.JSONObject user = backend.data().getJSONArray("users").getJSONObject(0);
        // Only the first two coupons are kept in the pool, and the wheel must still load with
        // them.
        rotary.put("coupons", new com.alibaba.fastjson.JSONArray(coupons.subList(0, 2)));
        user.put("spins", 3);
        try {
            Activity wheel = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
            TestBackend.await(() -> ((android.widget.TextView) wheel.findViewById(R.id.rotary_msg)).getText().toString().contains("3"));
            // Setting spins to 0 after the wheel has loaded makes the server refuse the draw,
            // which must bring up the failure toast and leave the wheel not rotating.
            user.put("spins", 0);
            wheel.findViewById(R.id.rotary_btn).performClick();
            TestBackend.await(() -> "抽奖失败".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(((LuckyRotaryView) wheel.findViewById(R.id.rotary_view)).isRotating());
        } finally {
            // Restored in finally so later tests see the full coupon list even when an assertion
            // fails.
            rotary.put("coupons", coupons);
        }
    }
}
