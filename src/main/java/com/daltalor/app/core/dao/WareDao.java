/*
 * Stores browsing and collection flags on WareBean records in Realm. Flag and link updates run as
 * async Realm transactions whose handle goes into asyncTask, so close can cancel the latest one
 * before closing the cached Realm. The two query methods also run in async transactions and pass
 * their results, newest first, to a DataCallback. Every query and update method reads the realm
 * field directly, so getRealm must have set it first.
 */
package com.daltalor.app.core.dao;

import android.text.TextUtils;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * 商品的浏览与收藏记录
 */

public class WareDao extends BaseDao<WareBean> {

    @Override
    public Class<WareBean> getModelClass() {
        return WareBean.class;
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
     * Only the last write stored in asyncTask is cancelled; earlier pending writes and the query
     * transactions are not tracked by it.
     */
    @Override
    public void close(){
        super.close();
        if(asyncTask!=null){
            asyncTask.cancel();
        }
        if(realm!=null){
            realm.close();
        }
    }

    private RealmAsyncTask asyncTask;
    public void clearBrowsed(){
        // Runs on a background Realm thread; matched records are kept and only their browsed flag
        // goes back to false.
        asyncTask =realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("browsed", true);
            List<WareBean> list = query.findAll();
            if(list!=null&&list.size()>0) {
                for (WareBean b : list) {
                    b.setBrowsed(false);
                }
                r.insertOrUpdate(list);
            }
        });

    }
    public void clearCollected(){
        asyncTask =realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("collected", true);
            List<WareBean> list = query.findAll();
            if(list!=null&&list.size()>0) {
                for (WareBean b : list) {
                    b.setCollected(false);
                }
                r.insertOrUpdate(list);
            }
        });

    }

    /**
     * Returns the first record whose field equals fieldValue, or null if none does; fieldName must
     * name a string field of WareBean.
     */
    public WareBean findByField(String fieldName, String fieldValue){
        RealmQuery<WareBean> query = realm.where(WareBean.class);
        query.equalTo(fieldName, fieldValue);
        return query.findFirst();
    }
    /**
     * The callback runs on the background transaction thread, not the caller's thread, and is
     * skipped when null.
     */
    public void queryBrowsed(final DataCallback<WareBean> callback) {
        realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("browsed", true);
            // dtime is written as a yyyy-MM-dd HH:mm:ss string, whose fixed-width layout makes
            // descending text order newest first.
            query.sort("dtime", Sort.DESCENDING);
            RealmResults<WareBean> list = query.findAll();
            if(callback!=null){
                callback.onListSuccess(list);
            }
        });
    }
    public void queryCollected(final DataCallback<WareBean> callback) {
        realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("collected", true);
            query.sort("dtime", Sort.DESCENDING);
            RealmResults<WareBean> list = query.findAll();
            if(callback!=null){
                callback.onListSuccess(list);
            }
        });
    }
    /**
     * Changes only an existing record found by sid, never creates one, and skips the write when
     * the flag already matches; unlike setCollected it leaves dtime as is. callback is handed to
     * Realm and runs after the commit.
     */
    public void setBrowsed(String sid, boolean browsed, Realm.Transaction.OnSuccess callback){
        asyncTask =realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("sid", sid);
            WareBean b = query.findFirst();
            if(b!=null){
                if(b.isBrowsed()!=browsed) {
                    b.setBrowsed(browsed);
                    r.insertOrUpdate(b);
                }
            }
        },callback);
    }
    public void setCollected(String sid,boolean collected,Realm.Transaction.OnSuccess callback){
        asyncTask =realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("sid", sid);
            WareBean b = query.findFirst();
            if(b!=null){
                // dtime is stamped only when the flag really changes, so setting the same value
                // twice keeps the first time; the success lambda null-checks callback before
                // calling it.
                if(b.isCollected()!=collected) {
                    b.setCollected(collected);
                    b.setDtime(AppUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    r.insertOrUpdate(b);
                }
            }
        },()->{
            if(callback!=null){
                callback.onSuccess();
            }
        });
    }
    /**
     * Null or empty arguments keep the stored value, so callers may update any subset of the three
     * fields; nothing happens when no record has this sid.
     */
    public void updateLinks(String sid, String crslink, String crllink, String crtoken){
        asyncTask =realm.executeTransactionAsync(r -> {
            RealmQuery<WareBean> query = r.where(WareBean.class);
            query.equalTo("sid", sid);
            WareBean b = query.findFirst();
            if(b!=null){
                if(!TextUtils.isEmpty(crslink)) {
                    b.setCrslink(crslink);
                }
                if(!TextUtils.isEmpty(crllink)) {
                    b.setCrllink(crllink);
                }
                if(!TextUtils.isEmpty(crtoken)) {
                    b.setCrtoken(crtoken);
                }
                r.insertOrUpdate(b);
            }
        });
    }
}
