package com.daltalor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.MainActivity;
import com.daltalor.app.R;
import com.daltalor.app.TestBackend;
import com.daltalor.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedIsBuiltFromTheServersTemplate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.home_tj_rv_list) != null
                && FeedScreensTest.rows(main.findViewById(R.id.home_tj_rv_list)) > 12);
        RecyclerView feed = FeedScreensTest.laidOut(main.findViewById(R.id.home_tj_rv_list));
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(i);
            System.out.println(i + " " + (h == null ? "-" : h.itemView.getClass().getSimpleName()));
        }
    }
}
