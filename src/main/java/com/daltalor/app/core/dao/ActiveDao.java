/*
 * Looks up ActiveBean records in Realm through a Realm instance taken once from BaseApplication
 * and cached in the realm field.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.ActiveBean;
import com.daltalor.app.core.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

public class ActiveDao extends BaseDao<ActiveBean> {

    @Override
    public Class<ActiveBean> getModelClass() {
        return ActiveBean.class;
    }

    private Realm realm;

    @Override
    public Realm getRealm() {
        if (realm == null) {
            realm = BaseApplication.getRealm();
        }
        return realm;
    }

    /**
     * Matches today's date as a yyyy-MM-dd string; it reads the realm field directly, so getRealm
     * must have run first or the field is still null.
     */
    public ActiveBean findToday(){
        String date = AppUtils.getCurrentDate("yyyy-MM-dd");
        RealmQuery<ActiveBean> query = realm.where(ActiveBean.class);
        query.equalTo("date", date);
        return query.findFirst();
    }
}
