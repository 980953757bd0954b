/*
 * Tests the history and message lists on local data only. Rows are written straight into WareDao
 * and MessageDao, the activities are built, and each RecyclerView is laid out by hand so its view
 * holders exist. The history test checks that the newer dtime comes first and that a click hands
 * the ware as JSON in the "data" extra. The message test checks that the unread count in the
 * result intent drops when one message is read or all are marked read. After each test the main
 * looper is idled so work a test posted does not run in the next one.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.R;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.dao.MessageDao;
import com.daltalor.app.core.dao.WareDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each stored ware is marked browsed so it appears in history. dtime is the value the
     * newest-first order is checked on, and the looper is idled so the insert's posted work
     * finishes.
     */
    private static void store(String sid, String dtime, boolean collected) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setSname("goods " + sid);
        ware.setDtime(dtime);
        ware.setBrowsed(true);
        ware.setCollected(collected);
        new WareDao().insert(ware);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // measure(0, 0) passes UNSPECIFIED specs, so the list takes its content size before being
        // laid out over 1080 by 1920 and creating holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void historyListsTheGoodsSeenNewestFirstAndOpensOne() {
        store("a", "2026-01-01 10:00:00", false);
        store("b", "2026-01-02 10:00:00", false);
        Activity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity, R.id.history_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 must hold "b", the ware with the later dtime.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("b", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void readingAMessageOrMarkingAllReadLowersTheCountHandedBack() throws Exception {
        // Two messages with state 0, both unread, give a starting count of 2.
        for (String sid : new String[] {"m1", "m2"}) {
            MessageBean message = new MessageBean();
            message.setSid(sid);
            message.setState(0);
            new MessageDao().insert(message);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // reading one of the two leaves one unread
        Activity first = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list(first, R.id.message_recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back hands the unread count back as the result; one of the two messages was read,
        // which leaves 1.
        first.onBackPressed();
        assertEquals(1, shadowOf(first).getResultIntent().getIntExtra("unread", -1));
        // A third unread message is added before the second screen, so marking all as read has to
        // cover three.
        MessageBean third = new MessageBean();
        third.setSid("m3");
        third.setState(0);
        new MessageDao().insert(third);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.message_menu).performClick();
        // menuView is private, so reflection is used to reach the popup's entry list; its first
        // entry is clicked, and the checks below expect every row to show as read.
        java.lang.reflect.Field menu = MessageActivity.class.getDeclaredField("menuView");
        menu.setAccessible(true);
        RecyclerView entries = ((View) menu.get(activity)).findViewById(R.id.menu_recycler_view);
        entries.measure(0, 0);
        entries.layout(0, 0, 540, 400);
        entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_item_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity, R.id.message_recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row's unread marker is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.msg_item_unread).getVisibility());
        row.findViewById(R.id.msg_item_layout).performClick();
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        // After marking all as read, the result carries 0 unread and a true "checked" flag.
        assertEquals(0, result.getIntExtra("unread", -1));
        assertTrue(result.getBooleanExtra("checked", false));
    }
}
