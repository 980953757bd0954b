/*
 * Drives the search screens under Robolectric: submitting a typed keyword, a keyword passed in by
 * intent, searching again from the result screen before and after it is recreated, and switching
 * tabs in material mode. Each test builds an activity and acts on its views. It then either reads
 * the next started intent or polls with TestBackend.await until the result list holds the expected
 * count. Main-looper work is run by idling the looper before a result that depends on it is read.
 */
package com.daltalor.app.cmp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.R;
import com.daltalor.app.BackendTest;
import com.daltalor.app.TestBackend;
import com.daltalor.app.core.dao.SrhTagDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {
    @Test
    public void searchSavesTheKeywordAndListsTheServersMatches() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("T恤");
        // Clicking search must start the result screen, with the typed text in the "keyword"
        // extra.
        search.findViewById(R.id.search_btn).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("T恤", results.getStringExtra("keyword"));
        // The keyword is stored only after queued main-thread work runs, so the looper is idled
        // before the DAO is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T恤", new SrhTagDao().findAllSorted().get(0).getKeyword());

        // The result screen is built from the very intent the search screen started, so it gets
        // the same extras.
        Activity list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // Polls until the list exists, has an adapter and holds the 2 items this test expects for
        // the keyword.
        TestBackend.await(() -> {
            RecyclerView view = list.findViewById(R.id.search_rlt_data_recycler_view);
            return view != null && view.getAdapter() != null && view.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void aKeywordPassedInIsSearchedAtOnce() {
        // Because a keyword is supplied in the launching intent, setup alone must start the result
        // screen, with no click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "耳机");
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("耳机", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
    }

    /**
     * Counts the adapter's data list rather than getItemCount, so header or empty-view rows are
     * left out. It returns -1 while the list or its adapter is missing, which never equals an
     * awaited count.
     */
    private static int shown(Activity list) {
        RecyclerView view = list.findViewById(R.id.search_rlt_data_recycler_view);
        return view == null || view.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) view.getAdapter()).getData().size();
    }

    /**
     * Types into the result screen's own search box and presses its button, searching again
     * without going back.
     */
    private static void searchAgain(Activity list, String keyword) {
        ((EditText) list.findViewById(R.id.search_rlt_edit)).setText(keyword);
        list.findViewById(R.id.search_rlt_btn).performClick();
    }

    @Test
    public void aNewKeywordReachesTheListAtOnceAndAfterTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "T恤");
        // Kept as a controller rather than an activity so recreate() can be called. screen.get()
        // then returns the new instance, which is why every check calls it afresh.
        org.robolectric.android.controller.ActivityController<SearchResultActivity> screen =
                Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        TestBackend.await(() -> shown(screen.get()) == 2);
        searchAgain(screen.get(), "耳机");
        // One item after "耳机" shows that the new keyword replaced the launch keyword.
        TestBackend.await(() -> shown(screen.get()) == 1);
        // After recreation the list shows 2 again, the count for the launch keyword.
        screen.recreate();
        TestBackend.await(() -> shown(screen.get()) == 2);
        // Runs main-thread work left by the recreation before the next keyword is typed.
        shadowOf(Looper.getMainLooper()).idle();
        // A search typed on the recreated screen must reach that screen's list too.
        searchAgain(screen.get(), "保温杯");
        TestBackend.await(() -> shown(screen.get()) == 1);
    }

    @Test
    public void leavingMaterialModeAsksOnceWhenThePddTabIsPicked() {
        // The materialId and materialName extras open the result screen in material mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("materialId", 13367).putExtra("materialName", "女装");
        Activity list = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        searchAgain(list, "耳机");
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs already shown are counted first, so the assertion checks for exactly one new
        // dialog.
        int before = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.srch_rlt_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
