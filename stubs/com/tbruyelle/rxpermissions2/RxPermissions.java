/* Small replacement for RxPermissions 0.10 (no registry serves it): answers from the device's own permission state; asking the user is the device's part, so nothing is shown. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Once the trigger emits, one Permission for each name, granted or not. */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        return trigger -> trigger.flatMap(o -> Observable.fromArray(permissions)
                .map(name -> new Permission(name, isGranted(name))));
    }
}
