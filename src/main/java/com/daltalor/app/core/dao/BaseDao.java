/*
 * Base for Realm data access: subclasses supply the model class and the Realm, and this class runs
 * async insert and delete transactions and a live query of all objects. It keeps the latest task
 * and result handles so that close() can cancel the tasks and detach listeners. A second insert or
 * delete overwrites the earlier handle, and close() can then no longer cancel that earlier task.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.net.DataCallback;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

abstract class BaseDao<T extends RealmModel> {
    private RealmResults<T> results;

    private RealmAsyncTask insertTask;

    private RealmAsyncTask deleteTask;

    /**
     * Calls the subclass getRealm so that a subclass caching its Realm in a field has it set
     * before any query. This holds only while those fields have no initializer that would reset
     * them after this constructor returns.
     */
    public BaseDao() {
        getRealm();
    }

    public void insert(T data) {
        // insertOrUpdate replaces an object with the same primary key instead of failing.
        insertTask = getRealm().executeTransactionAsync((realm) -> {
            realm.insertOrUpdate(data);
        });

    }

    public void close() {
        if (insertTask != null) {
            insertTask.cancel();
            insertTask = null;
        }

        if (deleteTask != null) {
            deleteTask.cancel();
            deleteTask = null;
        }

        if (results != null) {
            results.removeAllChangeListeners();
            results = null;
        }

    }

    /*
     * 带回调的插入
     * */
    public void insertWithCallback(T data, DataCallback<T> callback) {
        // Uses insert, not insertOrUpdate, so a duplicate primary key fails the transaction and
        // reaches onError. Success is reported through onStart.
        insertTask = getRealm().executeTransactionAsync((realm -> {
            realm.insert(data);
        }), () -> {
            if (callback != null) {
                callback.onStart();
            }
        }, (error) -> {
            if (callback != null) {
                callback.onError(error);
            }
        });
    }

    /*
     * 查询全部
     * */
    public void queryAll(RealmChangeListener<RealmResults<T>> listener) {
        // Keeps the results so close() can remove the listener; a second call replaces the field
        // and leaves the earlier listener attached.
        results = getRealm().where(getModelClass()).findAllAsync();
        results.addChangeListener(listener);
    }

    /*
     * 异步删除全部
     * */
    public void deleteAll() {
        // Deletes every object of the model class in one background transaction; the handle lets
        // close() cancel it.
        deleteTask = getRealm().executeTransactionAsync((r) -> {
            r.delete(getModelClass());
        });
    }


    public abstract Class<T> getModelClass();


    public abstract Realm getRealm();
}
