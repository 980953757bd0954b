/*
 * Tests the DAOs for wares, messages, the current user, search tags, today's active row, and
 * prizes. Each write or callback query is followed by idle(), which runs the main looper's queued
 * work, before its effect is checked. list() turns a callback query into a plain list in the same
 * way. The prize test reads some rows straight from Realm to check fields the DAOs do not return.
 */
package com.daltalor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltalor.app.core.bean.ActiveBean;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.bean.SrhTagBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.bean.rotary.PrizeBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.ActiveDao;
import com.daltalor.app.core.dao.CopPrizeDao;
import com.daltalor.app.core.dao.MessageDao;
import com.daltalor.app.core.dao.PrizeDao;
import com.daltalor.app.core.dao.SrhTagDao;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dao.WareDao;
import com.daltalor.app.core.net.DataCallback;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Runs every task queued on the main looper; CoreUtilTest calls it as well.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a ware with only sid and dtime set. The later dtime comes first in the browse query
     * below.
     */
    private static WareBean ware(String sid, String dtime) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setDtime(dtime);
        return ware;
    }

    /**
     * Converts a callback query into a list. The callback replaces the list's contents on each
     * delivery, so after idle() the list holds the last list delivered. Without the idle it may
     * still be empty.
     */
    private static <T> List<T> list(java.util.function.Consumer<DataCallback<T>> query) {
        List<T> result = new ArrayList<>();
        query.accept(new DataCallback<T>() {
            @Override
            public void onListSuccess(List<T> list) {
                result.clear();
                result.addAll(list);
            }
        });
        idle();
        return result;
    }

    @Test
    public void wareDaoKeepsBrowsedAndCollectedFlagsNewestFirst() {
        WareDao dao = new WareDao();
        WareBean a = ware("a", "2026-01-01 10:00:00");
        a.setBrowsed(true);
        WareBean b = ware("b", "2026-01-02 10:00:00");
        b.setBrowsed(true);
        dao.insert(a);
        dao.insert(b);
        idle();
        // b has the later dtime, so it is first of the two.
        List<WareBean> browsed = list(dao::queryBrowsed);
        assertEquals("b", browsed.get(0).getSid());
        assertEquals(2, browsed.size());

        boolean[] collected = {false};
        // The third argument is run once the write completes, and it has run by the time the
        // looper is idled.
        dao.setCollected("a", true, () -> collected[0] = true);
        idle();
        assertTrue(collected[0]);
        List<WareBean> favourites = list(dao::queryCollected);
        assertEquals(1, favourites.size());
        assertNotNull(favourites.get(0).getDtime());

        // Clearing browse history empties the browsed query but leaves "a" stored and still
        // collected, so the two flags are independent.
        dao.clearBrowsed();
        idle();
        assertTrue(list(dao::queryBrowsed).isEmpty());
        assertTrue(dao.findByField("sid", "a").isCollected());
        // The second and fourth arguments are read back below as crslink and crtoken; the third is
        // empty.
        dao.updateLinks("a", "short", "", "pwd");
        idle();
        WareBean stored = dao.findByField("sid", "a");
        assertEquals("short", stored.getCrslink());
        assertEquals("pwd", stored.getCrtoken());
    }

    @Test
    public void messageDaoTracksReadState() {
        MessageDao dao = new MessageDao();
        // Inserts three messages, m1 to m3, whose dates rise with the index.
        for (int i = 1; i <= 3; i++) {
            MessageBean message = new MessageBean();
            message.setSid("m" + i);
            message.setDate("2026-01-0" + i);
            dao.insert(message);
        }
        idle();
        int[] unread = {-1};
        // The DAO keeps this callback and calls it again after each change. The same array
        // therefore reads 3, then 2, then 0 without a new query.
        dao.queryUnread(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> list) {
                unread[0] = list.size();
            }
        });
        idle();
        assertEquals(3, unread[0]);
        dao.markReadBySid("m2");
        idle();
        assertEquals(2, unread[0]);
        dao.markAllRead();
        idle();
        assertEquals(0, unread[0]);

        // A fresh DAO instance still finds the stored messages. queryLatest puts the newest, m3,
        // first.
        MessageDao latestDao = new MessageDao();
        List<MessageBean> latest = list(latestDao::queryLatest);
        assertEquals("m3", latest.get(0).getSid());
    }

    @Test
    public void userDaoStoresUpdatesAndDeletesTheCurrentUser() {
        UserDao dao = new UserDao();
        // No stored user gives null.
        assertNull(dao.queryUser());
        UserBean user = new UserBean();
        user.setPid("p1");
        user.setUtoken("t1");
        dao.insert(user);
        idle();
        assertEquals("t1", dao.queryUser().getUtoken());

        UserBean update = new UserBean();
        update.setPid("p1");
        update.setUtoken("t2");
        update.setPoints(30);
        // Both calls match on pid p1. updateUser replaces the token and points, and setWechat sets
        // wechat, with a null third argument.
        dao.updateUser(update);
        dao.setWechat("p1", "wx", null);
        idle();
        assertEquals("t2", dao.queryUser().getUtoken());
        assertEquals(30, dao.queryUser().getPoints());
        assertEquals("wx", dao.queryUser().getWechat());

        // After deletion, queryUser returns null again.
        dao.deleteUser("p1");
        idle();
        assertNull(dao.queryUser());
    }

    @Test
    public void searchTagsNewestFirstAndTodaysActiveRow() throws Exception {
        SrhTagDao tags = new SrhTagDao();
        // "old" gets the earlier date and "new" the later one, so findAllSorted puts "new" first.
        for (String keyword : new String[]{"old", "new"}) {
            SrhTagBean tag = new SrhTagBean();
            tag.setKeyword(keyword);
            tag.setDate("old".equals(keyword) ? "2026-01-01 00:00:00" : "2026-02-01 00:00:00");
            tags.insert(tag);
        }
        idle();
        assertEquals("new", tags.findAllSorted().get(0).getKeyword());

        ActiveDao active = new ActiveDao();
        // There is no row for today until a fresh ActiveBean is inserted. After that, findToday
        // finds it.
        assertNull(active.findToday());
        active.insert(new ActiveBean());
        idle();
        assertNotNull(active.findToday());
    }

    @Test
    public void prizesAreKeptPerUser() {
        PrizeDao prizes = new PrizeDao();
        prizes.savePrize("u1", 3, 1, 0, 2.5f);
        prizes.savePrize("u2", 1, 1, 0, 1f);
        idle();
        // Marking u1's prize used changes only u1's row: its ltype reads 1 while u2's stays 0.
        prizes.markPrizeUsed("u1");
        idle();
        // Reads straight from the default Realm, and the instance is closed when done.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(PrizeBean.class).equalTo("uid", "u1").findFirst().getLtype());
        assertEquals(0, realm.where(PrizeBean.class).equalTo("uid", "u2").findFirst().getLtype());
        realm.close();

        CopPrizeDao copPrizes = new CopPrizeDao();
        // Phone 138 gets a cash row and a goods row, each with its own dtime; phone 139 gets one
        // cash row.
        String[][] rows = {{"138", "现金红包", "2026-01-02"}, {"138", "goods", "2026-01-01"}, {"139", "现金红包", "2026-01-03"}};
        for (String[] row : rows) {
            CopPrize prize = new CopPrize();
            prize.setPhone(row[0]);
            prize.setSname(row[1]);
            prize.setDtime(row[2]);
            copPrizes.insert(prize);
        }
        idle();
        // Only 138's two rows come back, sorted by dtime oldest first, so "goods" leads.
        List<CopPrize> mine = list(cb -> copPrizes.queryByPhoneSorted("138", cb));
        assertEquals(2, mine.size());
        assertEquals("goods", mine.get(0).getSname());
        // Marks 138's cash prize paid, which reads back as state 1.
        copPrizes.markCashPaid("138");
        idle();
        assertEquals(1, copPrizes.getRealm().where(CopPrize.class).equalTo("phone", "138").and().equalTo("sname", "现金红包").findFirst().getState());
        boolean[] hasCash = {false, false};
        // 139 has a cash prize, reported through onStart. 140 has none, reported through onError.
        // Both are seen after one idle.
        copPrizes.checkCashPrize("139", new DataCallback<CopPrize>() {
            @Override
            public void onStart() {
                hasCash[0] = true;
            }
        });
        copPrizes.checkCashPrize("140", new DataCallback<CopPrize>() {
            @Override
            public void onError(Throwable error) {
                hasCash[1] = true;
            }
        });
        idle();
        assertTrue(hasCash[0]);
        assertTrue(hasCash[1]);
    }
}
