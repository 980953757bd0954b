/*
 * Checks start-up under Robolectric without the test backend. It verifies that the manifest's
 * Application ran and set Realm's default configuration, and that the guide screen reacts to its
 * two buttons.
 */
package com.daltalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.daltalor.app.core.GuideActivity;
import com.daltalor.app.core.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndConfiguresRealm() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        RealmConfiguration config = Realm.getDefaultConfiguration();
        assertEquals("com.daltalor.app.realm", config.getRealmFileName());
        // The expected schema version comes from AppUtils.getDbVersion rather than a literal, so
        // the test follows that value when it changes.
        assertEquals(AppUtils.getDbVersion(), config.getSchemaVersion());
        assertTrue(config.getMigration() instanceof com.daltalor.app.core.dao.DbMigration);
    }

    @Test
    public void guideButtonSaysTheAppIsMissingAndBackCloses() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ImageView button = activity.findViewById(R.id.guide_btn);
        assertNotNull(button);
        button.performClick();
        // In the test environment, the guide button's click ends with the toast saying the app is
        // not installed.
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.guide_back).performClick();
        // isFinishing shows that the back view called finish.
        assertTrue(activity.isFinishing());
    }
}
