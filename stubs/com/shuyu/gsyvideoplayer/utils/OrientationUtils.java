/* Small replacement for GSYVideoPlayer (no registry serves it): a player view over the platform VideoView with the calls its callers use. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The screen type of the player's activity: SCREEN_ORIENTATION_LANDSCAPE (0) or PORTRAIT (1). */
public class OrientationUtils {
    private Activity activity;

    /**
     * Ignores the player and the sensor, unlike GSYVideoPlayer.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public int getScreenType() {
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
        activity = null;
    }
}
