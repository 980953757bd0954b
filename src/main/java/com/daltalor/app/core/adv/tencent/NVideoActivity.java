/*
 * Loads a GDT rewarded video as soon as it is created and shows it the moment it loads. Showing
 * and clicking are reported to EventTracker. Closing or an error finishes the activity through
 * finishWithResult, which hands the launching intent back to the caller, so the caller must start
 * it for a result. It also adds one to the stored "insp_video_flag" count each time it is created.
 */
package com.daltalor.app.core.adv.tencent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.PrefUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The GDT counterpart of CVideoActivity: plays a rewarded video and answers its caller with
 * result 4002, the launching intent's extras and "state" (1 closed, -1 error) and "req" 4001.
 */
public class NVideoActivity extends RxAppCompatActivity implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts at once; onADLoad shows the video as soon as it arrives.
        rewardVideoAD = new RewardVideoAD(this, "", this);
        rewardVideoAD.loadAD();
        // The count goes up on every creation, including re-creation, whether or not a video then
        // shows.
        PrefUtils.put(this, "insp_video_flag", PrefUtils.getInt(this, "insp_video_flag") + 1);
    }

    @Override
    public void onADLoad() {
        rewardVideoAD.showAD();
    }

    @Override
    public void onADShow() {
        // Showing is reported with code 12 and 0; the click below reports code 12 and 1.
        EventTracker.trackAdEvent(this, 12, 0);
    }

    @Override
    public void onADClick() {
        EventTracker.trackAdEvent(this, 12, 1);
    }

    @Override
    public void onADClose() {
        finishWithResult(1);
    }

    @Override
    public void onError(AdError error) {
        finishWithResult(-1);
    }

    /**
     * Back is swallowed without calling super, so the activity ends only through a close or an
     * error.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The caller's own extras come back with "state" and "req" added, under result code 4002.
     */
    private void finishWithResult(int resultCode) {
        Intent intent = getIntent();
        intent.putExtra("state", resultCode);
        intent.putExtra("req", 4001);
        setResult(4002, intent);
        finish();
    }
}
