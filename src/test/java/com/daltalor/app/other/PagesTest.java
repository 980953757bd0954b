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
    public void theFreeDrawPageIsPersonalisedOnlyForAUserLoggedIn() {
        com.daltalor.app.core.bean.user.UserBean user = new com.daltalor.app.core.bean.user.UserBean();
        user.setPid("u1");
        user.setUtoken("token-u1");
        com.daltalor.app.core.dao.UserDao users = new com.daltalor.app.core.dao.UserDao();
        users.insert(user);
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView web = host(new FreeChouFragment()).findViewById(R.id.free_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pid=u1"));
        users.deleteAll();
        shadowOf(Looper.getMainLooper()).idle();
        web = host(new FreeChouFragment()).findViewById(R.id.free_web_view);
        assertEquals("https://h5.mall.example/mfc/#/", shadowOf(web).getLastLoadedUrl());
    }
}
