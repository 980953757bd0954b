/*
 * Realm migration whose migrate does nothing. equals treats all instances as equal and hashCode
 * returns the app version code, so equal objects always share a hash.
 */
package com.daltalor.app.core.dao;

import androidx.annotation.Nullable;

import com.daltalor.app.core.util.AppUtils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DbMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }


    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj instanceof DbMigration);
    }

    @Override
    public int hashCode() {
        return AppUtils.getVersionCode();
    }
}
