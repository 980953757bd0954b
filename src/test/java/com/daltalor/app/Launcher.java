/*
 * Starts the app as the manifest declares it and dumps the resulting screen to standard output, as
 * a readable run rather than a check. It resolves the launcher activity for this package and
 * builds it through create, start and resume. It then walks the decor view tree, printing each
 * visible text and each named leaf view, flat under one indent.
 */
package com.daltalor.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the backend stand-in, then the app as the manifest declares it (its
 * Application and launcher activity) under Robolectric; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends BackendTest {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Limiting the intent to this package keeps resolution to the app's own launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // The class name comes from the manifest at run time, hence the unchecked cast suppressed
        // above.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        TestBackend.await(() -> true);
        System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend " + backend.baseUrl() + ", screen " + type.getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id get an empty name, so their text prints right after the indent with
        // a leading space.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + id + " \"" + ((TextView) view).getText() + "\"");
        } else if (!id.isEmpty() && !id.startsWith("action_bar") && !(view instanceof ViewGroup)) {
            System.out.println(indent + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the listing is flat. A named TextView prints
                // as two spaces, its id name, then its text in quotes.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
