/*
 * Stores MessageBean records and reads them through the base class's live query of all objects.
 * queryUnread reports the first message and the unread ones, and queryLatest reports detached
 * copies sorted newest first. Two write methods set state to 1: one for all messages at state 0,
 * one for the message matching a sid. Callbacks fire on every change to the underlying results,
 * not once. The Realm is fetched lazily and closed in close(), after which the query and write
 * methods cannot be used.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.net.DataCallback;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MessageDao extends BaseDao<MessageBean> {
    private Realm realm;
    /**
     * Latest write transaction only; a second mark call replaces it, so close() cancels just that
     * one.
     */
    private RealmAsyncTask task;

    @Override
    public Class<MessageBean> getModelClass() {
        return MessageBean.class;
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
        if (task != null) {
            task.cancel();
        }
        if (realm != null) {
            realm.close();
        }
    }

    /*
     * 标记所有为已读
     * */
    public void markAllRead() {
        // Runs on a background Realm. The loop changes managed objects in place inside the
        // transaction, and insertOrUpdate then writes the same objects again.
        task = realm.executeTransactionAsync((r) -> {
            RealmQuery<MessageBean> query = r.where(MessageBean.class);
            query.equalTo("state", 0);
            RealmResults<MessageBean> results = query.findAll();
            if (results == null) return;
            if (results.size() > 0) {
                for (MessageBean message : results) {
                    message.setState(1);
                }
                r.insertOrUpdate(results);
            }
        });
    }

    /*
     * 根据sid标记已读
     * */
    public void markReadBySid(String sid) {
        task = realm.executeTransactionAsync((r) -> {
            RealmQuery<MessageBean> query = r.where(MessageBean.class);
            query.equalTo("sid", sid);
            MessageBean message = query.findFirst();
            // Only the first message with this sid changes; no match is a no-op.
            if (message != null) {
                message.setState(1);
                r.insertOrUpdate(message);
            }
        });
    }

    /*
     * 根据消息未读状态查询消息
     * */
    public void queryUnread(DataCallback<MessageBean> callback) {
        queryAll((results) -> {
            if (results != null && results.size() > 0) {
                // The first element of the unsorted result goes to onSuccess before the unread
                // list is delivered.
                MessageBean hotMsg = results.get(0);
                if (hotMsg != null && callback != null) {
                        callback.onSuccess(hotMsg);
                }
                // Narrows the same live results to state 0; an empty unread set still goes to
                // onListSuccess.
                RealmQuery<MessageBean> query = results.where();
                query.equalTo("state", 0);
                RealmResults<MessageBean> unread = query.findAll();
                if (callback != null) {
                    callback.onListSuccess(unread);
                }
            } else {
                if (callback != null) {
                    // With no messages at all the caller gets an empty list rather than an error.
                    callback.onListSuccess(new ArrayList<>());
                }
            }

        });

    }

    /*
     * 按时间倒序查询消息
     * */
    public void queryLatest(DataCallback<MessageBean> callback) {
        queryAll((results) -> {
            // sort returns a new view ordered by date descending and leaves the listener's results
            // unchanged.
            RealmResults<MessageBean> sortedResult = results.sort("date", Sort.DESCENDING);
            if (sortedResult != null && sortedResult.size() > 0) {
                // copyFromRealm gives unmanaged objects that stay readable after the Realm closes;
                // an empty set ends in onError(null) instead.
                List<MessageBean> messages = realm.copyFromRealm(sortedResult);
                if (messages != null && messages.size() > 0) {
                    if (callback != null) {
                        callback.onListSuccess(messages);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onError(null);
                }
                return;
            }
            if (callback != null) {
                callback.onError(null);
            }
        });
    }
}
