/*
 * Saves and updates PrizeBean records in the app's Realm. savePrize builds a new object from the
 * given values and writes it asynchronously, and markPrizeUsed sets ltype to 1 on the first bean
 * with the given uid. Each kind of write keeps its own task handle, which close() cancels; the
 * Realm is fetched lazily in getRealm.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.rotary.PrizeBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;

public class PrizeDao extends BaseDao<PrizeBean> {
    private Realm realm;
    private RealmAsyncTask saveTask, markTask;

    public void savePrize(String uid, int zcount, int ctype, int ltype, float zmoney) {
        PrizeBean prizeBean = new PrizeBean();
        prizeBean.setUid(uid);
        prizeBean.setTimes(zcount);
        prizeBean.setCtype(ctype);
        prizeBean.setLtype(ltype);
        prizeBean.setZmoney(zmoney);
        // The bean is unmanaged and built on the calling thread; the transaction only captures it
        // and writes it with insertOrUpdate.
        saveTask = realm.executeTransactionAsync((r) -> {
            r.insertOrUpdate(prizeBean);
        });
    }

    @Override
    public Class<PrizeBean> getModelClass() {
        return PrizeBean.class;
    }

    @Override
    public Realm getRealm() {
        if (realm == null) {
            realm = BaseApplication.getRealm();
        }
        return realm;
    }

    @Override
    public void close() {
        super.close();
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (markTask != null) {
            markTask.cancel();
            markTask = null;
        }
    }

    /*
     * 将奖品的ltype置为1
     * */
    public void markPrizeUsed(String uid) {
        markTask = realm.executeTransactionAsync(r -> {
            RealmQuery<PrizeBean> query = r.where(PrizeBean.class);
            query.equalTo("uid", uid);
            PrizeBean bean = query.findFirst();
            // Skips the write when ltype is already 1, so repeat calls change nothing.
            if (bean != null && bean.getLtype() != 1) {
                bean.setLtype(1);
                r.insertOrUpdate(bean);
            }
        });
    }
}
