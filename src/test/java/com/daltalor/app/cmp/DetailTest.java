package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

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
        TestBackend.await(() -> dao.findByField("sid", "tb1001") != null && dao.findByField("sid", "tb1001").isBrowsed());

        activity.findViewById(R.id.detail_btm_collect).performClick();
        TestBackend.await(() -> dao.findByField("sid", "tb1001").isCollected());
    }

    @Test
    public void couponLinkIsConvertedAndOpenedInTaobao() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        Activity activity = openDetail("tb1002", 1);
        TestBackend.await(() -> text(activity, R.id.detail_info_title).contains("蓝牙耳机"));
        activity.findViewById(R.id.detail_btm_purchase).performClick();
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("taobao://s.click.taobao.com/s/tb1002", opened.getDataString());
        TestBackend.await(() -> "https://s.click.taobao.com/s/tb1002".equals(new WareDao().findByField("sid", "tb1002").getCrslink()));
    }
}
