package com.daltalor.app.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;

/**
 * Keeps the application context, the screen size and the activity in front, and runs the init
 * hooks of the subclass in a fixed order when the process starts.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;
    private static Activity currentActivity;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getContext work inside every init hook.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once; the stored values do not follow a later rotation or resize.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Registered before the hooks, so activities started from then on are tracked.
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // Fresco is ready before the subclass hooks run and before any drawee view is inflated.
        Fresco.initialize(this);
        // The hooks run in this order; a hook may rely on the ones above it.
        initLibsA();
        initLibsB();
        initLibsC();
        initOkHttp();
        initRealm();
        initAdSdk();
    }

    protected abstract void initLibsA();

    protected abstract void initLibsB();

    protected abstract void initLibsC();

    protected abstract void initOkHttp();

    protected abstract void initRealm();

    protected abstract void initAdSdk();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** A Realm of the default configuration for this thread; the caller closes it. */
    public static Realm getRealm() {
        // A Realm instance belongs to the calling thread and must be closed on that thread.
        return Realm.getDefaultInstance();
    }

    /** Fresh options each time: Glide's options change in place when a caller adds to them. */
    public static RequestOptions getGlideOptions() {
        return new RequestOptions();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /** The activity last created or resumed, until it is destroyed. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    private static class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A paused activity stays current until another is created or resumed.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the current activity clears it; destroying one behind it leaves the current one
            // in place.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
