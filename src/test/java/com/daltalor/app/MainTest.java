/*
 * Runs MainActivity end to end under Robolectric against the test backend shared by the class. It
 * covers the agreement dialog on first launch, the daily start report, tab switching with the
 * unread badge, and the bottom-button extra. It also covers clipboard-driven dialogs leading to
 * search or detail, the back-key confirm, and the ad-mode popup. Every test but the first sets the
 * agreement preference before launching. Because the backend lives for the whole class, counts are
 * taken relative to what was already there, and changed config is put back in a finally block.
 */
package com.daltalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.cmp.H5Activity;
import com.daltalor.app.cmp.H5Fragment;
import com.daltalor.app.cmp.LoginActivity;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.core.bean.BottomButtonBean;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.dao.ActiveDao;
import com.daltalor.app.core.dao.MessageDao;
import com.daltalor.app.core.GuideActivity;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PrefUtils;
import com.daltalor.app.core.view.BadgeButton;
import com.daltalor.app.center.MyFragment;
import com.daltalor.app.other.CategoryFragment;
import com.daltalor.app.other.FreeChouFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends BackendTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup drives create, start and resume, so the returned activity already shows its first
     * screen. A null intent makes Robolectric use its default intent.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment page(MainActivity main) {
        // Idles the main looper first, so fragment transactions posted by a tab click are
        // committed before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.tabbar_container);
    }

    /** Agreed before, with the text copied: the launch offers it in a dialog. */
    private static MainActivity launchWithClipboard(String text) {
        // The preference and the clipboard must both be set before launch, since the wait below
        // needs the dialog that this launch shows.
        PrefUtils.put(app(), "user_argument", true);
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", text));
        MainActivity main = launch(null);
        // Waits for any showing dialog. Callers then look up views by id in it, which return null
        // in a different dialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private static Intent tapInDialog(MainActivity main, int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenStartsUpAndLaterLaunchesGoStraightIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The privacy link opens the in-app web page on the bundled asset. The same dialog is used
        // again for the agree tap below.
        agreement.findViewById(R.id.d_agreement_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:////android_asset/private.html", privacy.getStringExtra("link"));

        agreement.findViewById(R.id.d_agreement_agree).performClick();
        // Idling lets the dismissal and whatever agreeing posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isShowing());
        assertTrue(PrefUtils.getBoolean(app(), "user_argument"));
        // the start-up work reports today's start once, and the answer is stored
        TestBackend.await(() -> new ActiveDao().findToday() != null);

        launch(null);
        // The latest dialog is still the agreement one, so the second launch, with the flag now
        // stored, showed no new dialog.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLaterDaysLaunchReportsTheDayOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PrefUtils.put(app(), "user_argument", true);
        // Starts from whatever earlier tests in the class reported, or zero if no start was ever
        // reported.
        int before = backend.data().containsKey("actives") ? backend.data().getJSONArray("actives").size() : 0;
        launch(null);
        TestBackend.await(() -> new ActiveDao().findToday() != null);
        launch(null);
        // settle runs whatever the second launch left pending, so a second report would have
        // landed before the check. Two launches on one day add exactly one entry.
        TestBackend.settle();
        assertEquals(before + 1, backend.data().getJSONArray("actives").size());
    }

    @Test
    public void tabsSwitchPagesAndTheBadgeCountsUnreadMessages() {
        PrefUtils.put(app(), "user_argument", true);
        MessageDao messages = new MessageDao();
        // The badge is expected to count the two messages with state 0. nanoTime keeps each sid
        // distinct even when earlier runs left messages in the store.
        for (int state : new int[] {0, 0, 1}) {
            MessageBean message = new MessageBean();
            message.setSid("m" + state + System.nanoTime());
            message.setState(state);
            messages.insert(message);
        }
        MainActivity main = launch(null);
        assertTrue(page(main) instanceof com.daltalor.app.main.MainFragment);
        BadgeButton my = main.findViewById(R.id.main_tab_bouncy_rb5);
        // The badge value is waited for rather than read at once.
        TestBackend.await(() -> my.getUnreadMessage() == 2);
        main.findViewById(R.id.main_tab_bouncy_rb2).performClick();
        assertTrue(page(main) instanceof CategoryFragment);
        my.performClick();
        assertTrue(page(main) instanceof MyFragment);
        // logged out, the header leads to login
        main.findViewById(R.id.my_phone).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomButtonExtraChoosesTheThirdPage() {
        PrefUtils.put(app(), "user_argument", true);
        BottomButtonBean button = new BottomButtonBean();
        // With pageType 0 in the extra, the third tab shows FreeChouFragment. Without the extra,
        // as in the back-key test, it shows H5Fragment.
        button.setPageType(0);
        MainActivity main = launch(new Intent(app(), MainActivity.class).putExtra("main_btm", button));
        main.findViewById(R.id.main_tab_bouncy_rb3).performClick();
        assertTrue(page(main) instanceof FreeChouFragment);
    }

    @Test
    public void copiedShareTextLeadsThroughTheKeywordDialogToTheSearch() {
        // The keyword between the "$#$#$" markers reaches the search unchanged.
        Intent search = tapInDialog(launchWithClipboard("$#$#$连衣裙$#$#$"), R.id.d_keyword_search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra("keyword"));
    }

    @Test
    public void backOnTheHomeTabAsksBeforeLeaving() {
        PrefUtils.put(app(), "user_argument", true);
        MainActivity main = launch(null);
        main.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertFalse(main.isFinishing());
        // Confirming in the dialog is what finishes the activity; back alone did not.
        confirm.findViewById(R.id.d_base_sure).performClick();
        assertTrue(main.isFinishing());

        // on the third tab the page takes the back key and the app stays
        MainActivity again = launch(null);
        again.findViewById(R.id.main_tab_bouncy_rb3).performClick();
        assertTrue(page(again) instanceof H5Fragment);
        again.onBackPressed();
        // No new dialog appeared, since the latest one is still the first launch's confirm.
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void inAdModeTheSecondAdLaunchCanShowTheGuidePopup() {
        PrefUtils.put(app(), "user_argument", true);
        // Sets popup to "1" in the shared config. The finally below puts "0" back so later tests
        // in the class see the usual config.
        backend.data().getJSONObject("config").put("popup", "1");
        try {
            launch(null);
            // the app config ("1") turns ad mode on; the first launch in ad mode only counts
            TestBackend.await(() -> AppUtils.getAdMode(app()) == 1);
            // This is the launch that only counts, so the next one may show the popup.
            launch(null);
            MainActivity main = launch(null);
            TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.d_nine_fun_img).performClick();
            assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.data().getJSONObject("config").put("popup", "0");
        }
    }

    @Test
    public void aCopiedGoodsLinkLeadsThroughTheWareDialogToTheDetail() {
        Intent detail = tapInDialog(launchWithClipboard("https://item.taobao.com/item.htm?id=tb1001"), R.id.d_ware_open);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The item id from the copied link is carried in the detail's data extra.
        assertTrue(detail.getStringExtra("data").contains("tb1001"));
    }
}
