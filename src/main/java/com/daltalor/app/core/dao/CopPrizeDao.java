/*
 * Reads and updates CopPrize records in the app's Realm: a user's prizes by phone sorted by dtime,
 * whether a phone has a prize named "现金红包", and marking that prize with state 1. Queries run
 * asynchronously and answer through a DataCallback from change listeners. The one write task is
 * cancellable through close(). The Realm is fetched lazily in getRealm, which the BaseDao
 * constructor already calls, so realm is set before any query method uses it.
 */
package com.daltalor.app.core.dao;

import android.text.TextUtils;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.net.DataCallback;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class CopPrizeDao extends BaseDao<CopPrize> {
    private Realm realm;
    /**
     * Latest markCashPaid transaction only; a newer call replaces it, so close() cancels just that
     * one.
     */
    private RealmAsyncTask task;
    // The async queries' results, held until close so their listeners keep reporting.
    private RealmResults<CopPrize> prizeResults;
    private RealmResults<CopPrize> cashResults;

    @Override
    public Class<CopPrize> getModelClass() {
        return CopPrize.class;
    }

    @Override
    public Realm getRealm() {
        // Fetched once and then reused; close() leaves this Realm open.
        if (realm == null) {
            realm = BaseApplication.getRealm();
        }
        return realm;
    }

    @Override
    public void close() {
        // super.close clears the base-class handles first; the listeners on both result sets are
        // then removed.
        super.close();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (prizeResults != null) {
            prizeResults.removeAllChangeListeners();
        }
        if (cashResults != null) {
            cashResults.removeAllChangeListeners();
        }
    }

    /*
     * 查询用户所有奖品
     * */
    public void queryByPhoneSorted(String phone, DataCallback<CopPrize> callback) {
        // An empty phone or the literal text "null" ends with onError(null) and no query.
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        RealmQuery<CopPrize> query = realm.where(CopPrize.class);
        query.equalTo("phone", phone);
        prizeResults = query.findAllAsync();
        // Fires on every change to the matching set, sorts it by dtime ascending and delivers a
        // fresh result list each time.
        prizeResults.addChangeListener((result) -> {
            RealmQuery<CopPrize> sorted = result.where();
            sorted.sort("dtime", Sort.ASCENDING);
            RealmResults<CopPrize> results = sorted.findAll();
            if (callback != null) {
                callback.onListSuccess(results);
            }
        });
    }

    /*
     * 将现金红包的state置为1
     * */
    public void markCashPaid(String phone) {
        // Runs on Realm's background thread. Only the first matching prize is changed, and one
        // already at state 1 is left alone.
        task = realm.executeTransactionAsync(realm -> {
            RealmQuery<CopPrize> query = realm.where(CopPrize.class);
            query.equalTo("phone", phone);
            query.and();
            query.equalTo("sname", "现金红包");
            CopPrize prize = query.findFirst();
            if (prize != null) {
                if (prize.getState() == 1) {
                    return;
                }
                prize.setState(1);
                realm.insertOrUpdate(prize);
            }
        });

    }

    /*
     * 查询用户是否有现金红包
     * */
    public void checkCashPrize(String phone, DataCallback<CopPrize> callback) {
        // The phone is not checked here, unlike queryByPhoneSorted.
        RealmQuery<CopPrize> query = realm.where(CopPrize.class);
        query.equalTo("phone", phone);
        query.and();
        query.equalTo("sname", "现金红包");
        cashResults = query.findAllAsync();
        cashResults.addChangeListener((results -> {
            // Any matching prize counts, whatever its state: matches lead to onStart, none to
            // onError(null).
            if (results == null || results.size() <= 0) {
                if (callback != null) {
                    callback.onError(null);
                }
            } else {
                if (callback != null) {
                    callback.onStart();
                }
            }
        }));
    }
}
