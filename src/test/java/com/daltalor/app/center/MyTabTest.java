/*
 * Drives the main screen's personal tab against the test server. openMyTab stores a signed-in user
 * through UserDao, builds MainActivity and clicks the tab button main_tab_bouncy_rb5. Each test
 * then uses TestBackend.await to wait for the server's login check to update or remove that stored
 * user. open clicks an entry, runs the main looper and returns the class name of the activity the
 * click started, so one test can check every entry and service row in turn.
 */
package com.daltalor.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.BackendTest;
import com.daltalor.app.MainActivity;
import com.daltalor.app.R;
import com.daltalor.app.TestBackend;
import com.daltalor.app.cmp.CollectActivity;
import com.daltalor.app.cmp.ExchangeActivity;
import com.daltalor.app.cmp.HistoryActivity;
import com.daltalor.app.cmp.HtmlActivity;
import com.daltalor.app.cmp.InfoActivity;
import com.daltalor.app.cmp.MessageActivity;
import com.daltalor.app.cmp.OrderCommitActivity;
import com.daltalor.app.cmp.OrderListActivity;
import com.daltalor.app.cmp.SchoolActivity;
import com.daltalor.app.cmp.SettingActivity;
import com.daltalor.app.cmp.ShareActivity;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends BackendTest {

    /**
     * The utoken picks the server's answer in these tests: "token-u1" is expected to be accepted
     * and answered with 120 points, while "stale-token" is expected to get the stored user
     * removed.
     */
    private static MainActivity openMyTab(String utoken) {
        // Stored before MainActivity is built, since setup() runs its creation at once and would
        // otherwise read this preference unset.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        UserBean user = new UserBean();
        user.setPid("u1");
        user.setPhone("13800000001");
        user.setUtoken(utoken);
        new UserDao().insert(user);
        // Idling lets the work the insert posted run before MainActivity reads the stored user.
        shadowOf(Looper.getMainLooper()).idle();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_bouncy_rb5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The click must start an activity; when none was started, getNextStartedActivity returns null
     * and the next line throws NullPointerException.
     */
    private static String open(MainActivity main, View entry) {
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void theServerConfirmsTheLoginAndEachEntryOpensItsScreen() {
        MainActivity main = openMyTab("token-u1");
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.my_phone)).getText().toString());
        // the header's parts are sized from the screen before the tab reads it
        for (int id : new int[] {R.id.my_qianbao_layout, R.id.my_icon, R.id.my_center_layout, R.id.my_banner, R.id.my_service_layout}) {
            View part = main.findViewById(id);
            assertTrue(part.getWidth() > 0 && part.getHeight() > 0);
        }
        // the server's check answers the user with the points it holds, which are stored
        TestBackend.await(() -> new UserDao().queryUser().getPoints() == 120);
        // The balance label is compared with AppUtils.formatAmount(120) itself, so the check keeps
        // working if that display format changes.
        assertEquals(com.daltalor.app.core.util.AppUtils.formatAmount(120), ((TextView) main.findViewById(R.id.my_money)).getText().toString());

        assertEquals(ExchangeActivity.class.getName(), open(main, main.findViewById(R.id.my_tixian_btn)));
        assertEquals(OrderCommitActivity.class.getName(), open(main, main.findViewById(R.id.my_order_add)));
        // Opened by hand rather than through open because the intent's "type" extra is checked
        // too; it must be 2, and 0 is the fallback when the extra is absent.
        main.findViewById(R.id.my_order_in).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));

        // The recycler creates view holders only once it is measured and laid out, so it is given
        // an exact 1080 by 2000 area before its rows are looked up.
        RecyclerView services = main.findViewById(R.id.my_serv_recycler);
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        services.layout(0, 0, 1080, 2000);
        // Order matters: screens[i] is the activity the row at adapter position i must open.
        Class<?>[] screens = {HistoryActivity.class, CollectActivity.class, MessageActivity.class, HtmlActivity.class,
                InfoActivity.class, SchoolActivity.class, ShareActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), open(main, services.findViewHolderForAdapterPosition(i).itemView));
        }
    }

    @Test
    public void aLoginTheServerRefusesIsDropped() {
        // Any token the server does not accept; the wait passes once the login check has removed
        // the stored user and fails after 8 seconds otherwise.
        MainActivity main = openMyTab("stale-token");
        TestBackend.await(() -> new UserDao().queryUser() == null);
    }
}
