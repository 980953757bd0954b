/*
 * Reads search tag records from the app's Realm, newest date first. getRealm fetches a Realm on
 * each call, so findAllSorted uses the one stored when the base constructor ran.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.SrhTagBean;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SrhTagDao extends BaseDao<SrhTagBean> {
    private Realm realm;

    @Override
    public Class<SrhTagBean> getModelClass() {
        return SrhTagBean.class;
    }

    @Override
    public Realm getRealm() {
        realm = BaseApplication.getRealm();
        return realm;
    }

    /*
     * 查询所有按时间排序
     * */
    public List<SrhTagBean> findAllSorted() {
        RealmQuery<SrhTagBean> query = realm.where(SrhTagBean.class);
        RealmResults<SrhTagBean> results = query.findAll();
        results = results.sort("date", Sort.DESCENDING);
        // subList over the whole range returns a list view of the sorted live results, not a
        // detached copy.
        return results.subList(0, results.size());
    }


}
