/*
 * Drives the feed screens against the backend data the test class can edit through backend.data().
 * Covered are rank-list clicks opening the detail, material lists and an empty refresh, rank
 * fragments surviving recreation, video goods and playback, the seckill web page, paging retries
 * and reloads in TjListFragment, and rebinding recycled feed cells. rows counts every adapter row
 * including headers, while shown counts only the adapter's data list. laidOut gives a list a fixed
 * 1080 by 1920 size so view holders exist for clicking. Tests that edit the backend data put the
 * old values back in finally so later tests see them unchanged.
 */
package com.daltalor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.cmp.DtkRankListActivity;
import com.daltalor.app.cmp.VideoDetailActivity;
import com.daltalor.app.cmp.VideoListActivity;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;
import com.daltalor.app.core.util.UrlConfig;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest extends BackendTest {
    /**
     * getItemCount includes header and empty-view rows. It returns -1 while the list or its
     * adapter is missing.
     */
    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The goods the list's adapter holds, headers and empty view aside. */
    static int shown(RecyclerView list) {
        // Assumes the adapter is the library's BaseQuickAdapter; any other adapter, or none, makes
        // the cast or call fail.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * A forced measure and layout creates view holders for the visible positions, which
     * findViewHolderForAdapterPosition needs.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void todaysRankListsTheServersGoodsAndOpensTheDetail() {
        Activity rank = Robolectric.buildActivity(DtkRankListActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rank_list_recycler_view);
        TestBackend.await(() -> rows(list) >= 5);
        // The header count equals the adapter position of the first goods row, so the click lands
        // on goods rather than a header.
        int first = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        laidOut(list).findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void materialListsItsGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class)
                .putExtra("mid", "13367").putExtra("title", "女装");
        Activity material = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        RecyclerView list = material.findViewById(R.id.mat_recycler_view);
        // At least two rows, headers included, and then exactly two goods in the data list.
        TestBackend.await(() -> rows(list) >= 2);
        TestBackend.await(() -> shown(list) == 2);
        // a refresh that finds nothing ends and clears the list
        com.alibaba.fastjson.JSONObject materials = backend.data().getJSONObject("materials");
        materials.put("13367", "none");
        try {
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = material.findViewById(R.id.mat_smart_refresh);
            // autoRefresh returns true when a refresh starts; the test then waits for it to stop
            // before counting.
            assertTrue(refresh.autoRefresh());
            TestBackend.await(() -> !refresh.isRefreshing());
            assertEquals(0, shown(list));
        } finally {
            materials.put("13367", "女装");
        }
    }

    @Test
    public void aRankListPageSurvivesBeingRecreated() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        // The tag lets the restored fragment be found after recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TjListFragment(1), "rank").commitNow();
        // recreate destroys the host, and its FragmentManager restores the fragment from saved
        // state, so the lookup uses the new host.
        host.recreate();
        TjListFragment restored = (TjListFragment) host.get().getSupportFragmentManager().findFragmentByTag("rank");
        // The restored fragment must load rows again.
        TestBackend.await(() -> rows(restored.getView().findViewById(R.id.tj_un_recycler_view)) >= 1);
    }

    @Test
    public void videoGoodsPageInAndAVideoPlaysItsUrl() {
        Activity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        TestBackend.await(() -> rows(videos.findViewById(R.id.video_list_recycler_view)) >= 3);

        // Builds the goods in code and passes them as a JSON string in "data".
        HdkGoodsListDataBean.GoodsData goods = new HdkGoodsListDataBean.GoodsData();
        goods.setItemid("tb1002");
        goods.setItemshorttitle("蓝牙耳机");
        goods.setItemprice("199");
        goods.setItemendprice("149");
        goods.setCouponmoney("50");
        goods.setFcode(800);
        goods.setVideoid("v1002");
        goods.setItempic("https://img.alicdn.com/i2/tb1002.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("data", JSON.toJSONString(goods));
        Activity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_detail_view);
        // The player's URL ends with the video id followed by .mp4.
        assertTrue(player.getUrl().endsWith("/v1002.mp4"));
        // opened with no goods, the page closes
        assertTrue(Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("data", "")).setup().get().isFinishing());
    }

    @Test
    public void seckillPageLoadsAndHandsGoodsToTheDetail() {
        Activity seckill = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        WebView web = seckill.findViewById(R.id.miaosha_web);
        // The page loads UrlConfig.getMiaoshaUrl().
        assertEquals(UrlConfig.getMiaoshaUrl(), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "detail://tb1001");
        assertEquals("tb1001", shadowOf(seckill).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    public void aRankPageThatFailsIsAskedForAgain() {
        // Swaps rank entry "2" for 45 ids alternating between two goods, more than two pages of
        // 20. The old value is kept for finally.
        com.alibaba.fastjson.JSONObject ranks = backend.data().getJSONObject("ranks");
        Object kept = ranks.get("2");
        com.alibaba.fastjson.JSONArray many = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < 45; i++) {
            many.add(i % 2 == 0 ? "tb1001" : "tb1003");
        }
        ranks.put("2", many);
        try {
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TjListFragment(1)).commitNow();
            RecyclerView list = host.findViewById(R.id.tj_un_recycler_view);
            // The first page holds 20 goods.
            TestBackend.await(() -> shown(list) == 20);
            com.scwang.smartrefresh.layout.SmartRefreshLayout more = host.findViewById(R.id.tj_un_swip_layout);
            // Breaks the entry so the next load-more fails, then waits for loading to stop.
            ranks.put("2", "broken");
            assertTrue(more.autoLoadMore());
            TestBackend.await(() -> !more.isLoading());
            // With the ids back, a second load-more must bring the total to 40. This shows the
            // failed page was asked for again, not skipped.
            ranks.put("2", many);
            assertTrue(more.autoLoadMore());
            TestBackend.await(() -> shown(list) == 40);
        } finally {
            ranks.put("2", kept);
        }
    }

    @Test
    public void theAllGoodsRankReloadsAfterPagingEnded() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        TjListFragment rank = new TjListFragment(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        RecyclerView list = host.findViewById(R.id.tj_un_recycler_view);
        TestBackend.await(() -> shown(list) > 0);
        int before = shown(list);
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = host.findViewById(R.id.tj_un_swip_layout);
        // One load-more, after which the test treats paging as ended.
        more.autoLoadMore();
        TestBackend.await(() -> !more.isLoading());
        com.alibaba.fastjson.JSONArray goods = backend.data().getJSONArray("goods");
        // Adds a clone of goods entry 2 under a new id so a full reload has exactly one more good.
        // It is removed in finally.
        com.alibaba.fastjson.JSONObject cup = (com.alibaba.fastjson.JSONObject) goods.getJSONObject(2).clone();
        cup.put("id", "tb9901");
        goods.add(cup);
        try {
            // The listener does nothing; the reload must pick up the added good, so the list grows
            // by exactly one.
            rank.checkLoginAndLoad(new com.daltalor.app.core.callback.ActionListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess() {
                }
            });
            TestBackend.await(() -> shown(list) == before + 1);
        } finally {
            goods.remove(cup);
        }
    }

    /**
     * A cell with only extras set from the JSON text, enough for postBindView.
     */
    private static com.tmall.wireless.tangram.structure.BaseCell cell(String json) throws Exception {
        com.tmall.wireless.tangram.structure.BaseCell cell = new com.tmall.wireless.tangram.structure.BaseCell();
        cell.extras = new org.json.JSONObject(json);
        return cell;
    }

    @Test
    public void aRecycledFeedCellShowsItsNewCellOnly() throws Exception {
        com.daltalor.app.main.view.GoodsItemView card = new com.daltalor.app.main.view.GoodsItemView(RuntimeEnvironment.getApplication());
        // Bound with couponmoney 0 and then 5. The coupon view must be visible after the second
        // bind, so the first cell's state does not persist.
        card.postBindView(cell("{\"itempic\":\"https://img.example/a.jpg\",\"itemendprice\":9.9,\"couponmoney\":0}"));
        card.postBindView(cell("{\"itempic\":\"https://img.example/b.jpg\",\"itemendprice\":19.9,\"couponmoney\":5}"));
        assertEquals(android.view.View.VISIBLE, card.findViewById(R.id.tj_list_coupon).getVisibility());

        com.daltalor.app.main.view.SingleImageView image = new com.daltalor.app.main.view.SingleImageView(RuntimeEnvironment.getApplication());
        // The first cell sets isFitXy and the second omits it. The scale type must then be
        // CENTER_INSIDE.
        image.postBindView(cell("{\"imgUrl\":\"https://img.example/c.jpg\",\"widthRatio\":1,\"heightRatio\":1,\"isFitXy\":true}"));
        image.postBindView(cell("{\"imgUrl\":\"https://img.example/d.jpg\",\"widthRatio\":1,\"heightRatio\":1}"));
        assertEquals(android.widget.ImageView.ScaleType.CENTER_INSIDE, image.getScaleType());
    }
}
