/*
 * Looks up DtkDetailBean records by goodsId. getRealm fetches and stores a Realm anew on each
 * call. close() cancels the task and then closes and clears that Realm, so findByGoodsId cannot be
 * used after close.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.convert.DtkDetailBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;

public class DtkDetailDao extends BaseDao<DtkDetailBean> {
    private Realm realm;
    private RealmAsyncTask task;

    @Override
    public Class<DtkDetailBean> getModelClass() {
        return DtkDetailBean.class;
    }

    @Override
    public Realm getRealm() {
        realm = BaseApplication.getRealm();
        return realm;
    }

    @Override
    public void close() {
        super.close();
        if (task != null) {
            task.cancel();
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /*
     * 根据goodsId查询详情
     * */
    public DtkDetailBean findByGoodsId(String id) {
        RealmQuery<DtkDetailBean> query = realm.where(DtkDetailBean.class);
        query.equalTo("goodsId", id);
        // Returns the first match or null; the result is a live object tied to the Realm that
        // close() shuts.
        return query.findFirst();
    }
}
