package com.daltalor.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.core.view.indicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends BackendTest {
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void typePagesShowTheTenCategoriesAndTheFirstCategorysGoods() {
        FragmentActivity host = host(new TypeFragment());
        MagicIndicator indicator = host.findViewById(R.id.type_magic_ind);
        assertEquals(10, indicator.getNavigator().getTitleCount());
        TestBackend.await(() -> rows(host.findViewById(R.id.type_recycler_view)) == 2);
    }

    @Test
    public void guessLikeListsTheGoodsRecommendedForTheDevice() {
        FragmentActivity host = host(new GuessFragment());
        TestBackend.await(() -> rows(host.findViewById(R.id.guess_recycler)) >= 5);
    }

    @Test
    public void aRefreshThatFindsNothingEndsAndClearsTheList() {
        FragmentActivity host = host(TypeSubFragment.newInstance("13367"));
        RecyclerView list = host.findViewById(R.id.type_recycler_view);
        TestBackend.await(() -> rows(list) == 2);
        com.alibaba.fastjson.JSONObject materials = backend.data().getJSONObject("materials");
        materials.put("13367", "none");
        try {
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = host.findViewById(R.id.type_smart_refresh);
            refresh.autoRefresh();
            TestBackend.await(() -> !refresh.isRefreshing());
            assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        } finally {
            materials.put("13367", "女装");
        }
    }

    @Test
    public void theFreeDrawAndCategoryPagesKnowOnlyAUserLoggedIn() {
        com.daltalor.app.core.bean.user.UserBean user = new com.daltalor.app.core.bean.user.UserBean();
        user.setPid("u1");
        user.setUtoken("token-u1");
        com.daltalor.app.core.dao.UserDao users = new com.daltalor.app.core.dao.UserDao();
        users.insert(user);
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView web = host(new FreeChouFragment()).findViewById(R.id.free_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pid=u1"));
        host(new CategoryFragment());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.startsWith("event category") && log.msg.contains("pid=u1")));
        users.deleteAll();
        shadowOf(Looper.getMainLooper()).idle();
        web = host(new FreeChouFragment()).findViewById(R.id.free_web_view);
        assertEquals("https://h5.mall.example/mfc/#/", shadowOf(web).getLastLoadedUrl());
    }
}
