/*
 * Checks the goods detail screen against the test server. openDetail starts DetailActivity for a
 * sid and shop type, and each test waits for the title the server returns before clicking
 * anything. WareDao records the goods as browsed or collected and keeps its converted link, and
 * the share and purchase tests check that a second action reuses what the first one stored. Tests
 * that edit the server's goods data through backend.data() put it back in a finally block so later
 * tests see the original list.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.dao.WareDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends BackendTest {
    static Activity openDetail(String sid, int shopType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("sid", sid).putExtra("shop_type", shopType);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheServersGoodsAndRecordsTheVisit() {
        Activity activity = openDetail("tb1001", 0);
        TestBackend.await(() -> text(activity, R.id.detail_info_title).contains("纯棉短袖T恤"));
        assertTrue(text(activity, R.id.detail_info_coupon).contains("10"));
        WareDao dao = new WareDao();
        // The row is checked for null first because it appears only after the detail has loaded.
        TestBackend.await(() -> dao.findByField("sid", "tb1001") != null && dao.findByField("sid", "tb1001").isBrowsed());

        activity.findViewById(R.id.detail_btm_collect).performClick();
        TestBackend.await(() -> dao.findByField("sid", "tb1001").isCollected());
    }

    /**
     * A dialog counts as the share menu only when it is showing and has the share-link button.
     * Passing an earlier dialog as notThis makes the check wait for a newly shown one.
     */
    private static boolean shareMenuShowing(Dialog notThis) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest != notThis && latest.isShowing() && latest.findViewById(R.id.d_share_link) != null;
    }

    /** Opens the cup's detail and, once it has loaded, its share sheet. */
    private static Activity openShareMenu() {
        Activity activity = openDetail("tb1003", 0);
        TestBackend.await(() -> text(activity, R.id.detail_info_title).contains("保温杯"));
        activity.findViewById(R.id.detail_btm_share).performClick();
        // null accepts any share menu, including the first one opened.
        TestBackend.await(() -> shareMenuShowing(null));
        return activity;
    }

    @Test
    public void sharingTwiceConvertsOnceAndUsesTheStoredToken() {
        Activity activity = openShareMenu();
        Dialog first = ShadowDialog.getLatestDialog();
        // the poster of a Taobao goods shows its label and its price
        first.findViewById(R.id.d_share_friend).performClick();
        Intent poster = shadowOf(activity).getNextStartedActivity();
        Activity share = Robolectric.buildActivity(ShareBaobeiActivity.class, poster).setup().get();
        // The label and the price are joined with no space between them.
        assertEquals("淘宝59.0", text(share, R.id.detail_share_sprice));
        // with the goods gone from the server a second conversion would fail
        JSONArray goods = backend.data().getJSONArray("goods");
        Object cup = goods.stream().filter(g -> "tb1003".equals(((JSONObject) g).getString("id"))).findFirst().get();
        goods.remove(cup);
        try {
            activity.findViewById(R.id.detail_btm_share).performClick();
            TestBackend.await(() -> shareMenuShowing(first));
        } finally {
            // Restored in finally so the shared server data is whole again even if the wait times
            // out.
            goods.add(cup);
        }
    }

    @Test
    public void couponLinkIsConvertedAndOpenedInTaobao() {
        // Registering a package named com.taobao.taobao lets the app find Taobao installed, so it
        // opens the link with the taobao scheme.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        Activity activity = openDetail("tb1002", 1);
        TestBackend.await(() -> text(activity, R.id.detail_info_title).contains("蓝牙耳机"));
        activity.findViewById(R.id.detail_btm_purchase).performClick();
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app opens the server's https link under the taobao scheme, while the stored crslink
        // keeps the https form.
        assertEquals("taobao://s.click.taobao.com/s/tb1002", opened.getDataString());
        TestBackend.await(() -> "https://s.click.taobao.com/s/tb1002".equals(new WareDao().findByField("sid", "tb1002").getCrslink()));
        // a second purchase opens the stored link at once and closes its loading dialog
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.detail_btm_purchase).performClick();
        // The second click starts the activity synchronously, so no await is needed here.
        assertEquals("taobao://s.click.taobao.com/s/tb1002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePosterSavedToTheGalleryIsReportedAndTheScreenCloses() {
        Activity activity = openShareMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.d_share_save).performClick();
        Intent poster = shadowOf(activity).getNextStartedActivity();
        // 2 is the channel the save button passes to the poster screen; -1 is the fallback when
        // the extra is absent.
        assertEquals(2, poster.getIntExtra("channel", -1));
        Activity share = Robolectric.buildActivity(ShareBaobeiActivity.class, poster).setup().get();
        long now = android.os.SystemClock.uptimeMillis();
        // The save area is driven by a raw ACTION_UP touch event at (0, 0) rather than by
        // performClick.
        share.findViewById(R.id.detail_share_btn_layout).dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        TestBackend.await(() -> share.isFinishing());
        assertEquals("图片已保存到相册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The latest dialog must also be closed once the save is done.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
