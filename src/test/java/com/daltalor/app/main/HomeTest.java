package com.daltalor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.daltalor.app.MainActivity;
import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.cmp.BannerListActivity;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.cmp.H5Activity;
import com.daltalor.app.cmp.MessageActivity;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.cmp.VideoListActivity;
import com.daltalor.app.main.view.GoodsItemView;
import com.daltalor.app.main.view.ImageTextView;
import com.daltalor.app.main.view.RobGoodsItemView;
import com.daltalor.app.main.view.SingleBannerView;
import com.daltalor.app.main.view.TjHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {
    private static RecyclerView feed(MainActivity main) {
        TestBackend.await(() -> FeedScreensTest.rows(main.findViewById(R.id.home_tj_rv_list)) >= 23);
        RecyclerView feed = main.findViewById(R.id.home_tj_rv_list);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        return feed;
    }

    private static List<View> cells(RecyclerView feed, Class<?> type) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (type.isInstance(feed.getChildAt(i))) {
                found.add(feed.getChildAt(i));
            }
        }
        return found;
    }

    private static Intent tap(MainActivity main, View cell) {
        cell.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedIsBuiltFromTheTemplateAndEachCellOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        // four banners, five icons, four rob goods, two videos and the five Taobao goods of the waterfall
        assertEquals(4, cells(feed, SingleBannerView.class).size());
        assertEquals(4, cells(feed, RobGoodsItemView.class).size());
        assertEquals(5, cells(feed, GoodsItemView.class).size());
        // the first video goods costs 39.9 less its 10 coupon
        assertEquals("\uffe529.9", ((android.widget.TextView) cells(feed, com.daltalor.app.main.view.VideoListView.class).get(0)
                .findViewById(R.id.tg_main_video_item_price)).getText().toString());

        assertEquals(NineActivity.class.getName(), tap(main, cells(feed, ImageTextView.class).get(0)).getComponent().getClassName());
        Intent material = tap(main, cells(feed, ImageTextView.class).get(4));
        assertEquals(MaterialActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("13367", material.getStringExtra("mid"));
        assertEquals(VideoListActivity.class.getName(), tap(main, cells(feed, TjHeaderView.class).get(0).findViewById(R.id.tg_tj_video_more_layout)).getComponent().getClassName());
        Intent rob = tap(main, cells(feed, RobGoodsItemView.class).get(0));
        assertEquals(DetailActivity.class.getName(), rob.getComponent().getClassName());
        assertTrue(rob.getStringExtra("sid").length() > 0);
        Intent goods = tap(main, cells(feed, GoodsItemView.class).get(0));
        assertEquals(DetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("tb1001", goods.getStringExtra("sid"));
        // fcode 150 fen is handed on as 1.5 × 100
        assertEquals(150f, goods.getFloatExtra("fcode", 0), 0.01f);

        List<View> banners = cells(feed, SingleBannerView.class);
        assertEquals("https://h5.mall.example/mfc/#/mall/summer", tap(main, banners.get(0)).getDataString());
        Intent ware = tap(main, banners.get(1));
        assertTrue(ware.getStringExtra("data").contains("tb1001"));
        Intent section = tap(main, banners.get(2));
        assertEquals(BannerListActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(13367, section.getIntExtra("section", 0));
        // no PDD app here: the PDD banner opens its page in the app's web page
        Intent pdd = tap(main, banners.get(3));
        assertEquals(H5Activity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/promotion.html", pdd.getStringExtra("link"));
    }

    @Test
    public void pullToRefreshReloadsTheWholeFeedAndLoadMoreEndsOnAnEmptyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        int rows = feed.getAdapter().getItemCount();
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        refresh.autoRefresh();
        TestBackend.await(() -> !refresh.isRefreshing());
        assertEquals(rows, feed.getAdapter().getItemCount());
        // the five goods all came on page 1, so page 2 is empty and paging stops
        refresh.autoLoadMore();
        TestBackend.await(() -> !refresh.isLoading());
        assertEquals(rows, feed.getAdapter().getItemCount());
    }

    @Test
    public void searchBarMessagesAndCategoryTabsFromTheServerListTheirGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_search_msg).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        TestBackend.await(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(1);
        // 女装: its two Taobao goods, under the sub-category header
        TestBackend.await(() -> FeedScreensTest.rows(main.findViewById(R.id.sub_list_recycler)) == 3);
        // both came on page 1: page 2 is empty, so paging stops and the list stays
        SmartRefreshLayout refresh = main.findViewById(R.id.sub_list_refresh);
        refresh.autoLoadMore();
        TestBackend.await(() -> !refresh.isLoading());
        assertEquals(3, FeedScreensTest.rows(main.findViewById(R.id.sub_list_recycler)));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void loadMoreAfterPickingASubCategoryGoesOnWithIt() {
        // enough 女装 goods for a second page of the main category
        JSONArray goods = backend.data().getJSONArray("goods");
        for (int i = 0; i < 21; i++) {
            JSONObject dress = (JSONObject) goods.getJSONObject(0).clone();
            dress.put("id", "tb90" + i);
            dress.put("title", "连衣裙 " + i);
            goods.add(dress);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.main_view_pager);
            TestBackend.await(() -> pager.getAdapter().getCount() == 4);
            pager.setCurrentItem(1);
            RecyclerView list = main.findViewById(R.id.sub_list_recycler);
            TestBackend.await(() -> FeedScreensTest.rows(list) == 21);
            SubFragment sub = (SubFragment) main.getSupportFragmentManager().findFragmentById(R.id.tabbar_container).getChildFragmentManager()
                    .getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.sub_list_recycler) == list).findFirst().get();
            // T恤: its two goods
            sub.onItemClick(null, null, 0);
            TestBackend.await(() -> FeedScreensTest.rows(list) == 3);
            SmartRefreshLayout refresh = main.findViewById(R.id.sub_list_refresh);
            refresh.autoLoadMore();
            TestBackend.await(() -> !refresh.isLoading());
            assertEquals(3, FeedScreensTest.rows(list));
        } finally {
            goods.removeIf(g -> ((JSONObject) g).getString("id").startsWith("tb90"));
        }
    }

    @Test
    public void aCategoryFoundEmptyPagesAgainOnceARefreshFindsGoods() {
        List<JSONObject> dresses = new ArrayList<>();
        for (Object g : backend.data().getJSONArray("goods")) {
            if ("女装".equals(((JSONObject) g).getString("category"))) {
                dresses.add((JSONObject) g);
            }
        }
        dresses.forEach(g -> g.put("category", "none"));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.main_view_pager);
            TestBackend.await(() -> pager.getAdapter().getCount() == 4);
            pager.setCurrentItem(1);
            TestBackend.settle();
            dresses.forEach(g -> g.put("category", "女装"));
            SmartRefreshLayout refresh = main.findViewById(R.id.sub_list_refresh);
            refresh.autoRefresh();
            TestBackend.await(() -> FeedScreensTest.rows(main.findViewById(R.id.sub_list_recycler)) == 3);
            TestBackend.await(() -> !refresh.isRefreshing());
            assertTrue(refresh.autoLoadMore());
        } finally {
            dresses.forEach(g -> g.put("category", "女装"));
        }
    }

    @Test
    public void backToTopAppearsAfterScrollingAndReturnsToTheTop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> FeedScreensTest.rows(main.findViewById(R.id.home_tj_rv_list)) >= 23);
        RecyclerView feed = FeedScreensTest.laidOut(main.findViewById(R.id.home_tj_rv_list));
        View top = main.findViewById(R.id.home_tj_move_top);
        assertEquals(View.GONE, top.getVisibility());
        feed.scrollBy(0, 4000);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        FeedScreensTest.laidOut(feed);
        assertEquals(0, feed.computeVerticalScrollOffset());
        assertEquals(View.GONE, top.getVisibility());
    }
}
