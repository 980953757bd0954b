/*
 * Manages the stored user in the app's Realm. queryUser reads the first UserBean synchronously,
 * and queryAll is overridden to observe that single object asynchronously. updateUser, setWechat
 * and deleteUser match a user by pid in background transactions. close() cancels their task
 * handles and then closes the lazily fetched Realm.
 */
package com.daltalor.app.core.dao;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.user.UserBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;

public class UserDao extends BaseDao<UserBean> {
    private Realm realm;
    private RealmAsyncTask updateTask, deleteTask2;

    @Override
    public Class<UserBean> getModelClass() {
        return UserBean.class;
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
        if (deleteTask2 != null) {
            deleteTask2.cancel();
        }
        if (updateTask != null) {
            updateTask.cancel();
        }
        if (realm != null) {
            realm.close();
        }
    }

    /*
     * 查询用户
     * */
    public UserBean queryUser() {
        // Returns the first stored user, or null when none exists.
        RealmQuery<UserBean> query = realm.where(UserBean.class);
        UserBean user = query.findFirst();
        return user;
    }

    /*
     * 注册数据观察改变监听
     * */
    @Override
    public void queryAll(RealmChangeListener listener) {
        // findFirstAsync returns a placeholder object at once; the listener fires when it loads
        // and on each later change to that user.
        UserBean user = realm.where(UserBean.class).findFirstAsync();
        user.addChangeListener(listener);
    }

    public void updateUser(UserBean userBean) {
        // Copies only loginTime, utoken, zwechat, wechat and points onto the managed user with the
        // same pid. Edits inside the transaction are saved on commit, and a missing user is a
        // no-op.
        updateTask = realm.executeTransactionAsync((realm) -> {
            RealmQuery<UserBean> query = realm.where(UserBean.class);
            query.equalTo("pid", userBean.getPid());
            UserBean first = query.findFirst();
            if (first != null) {
                first.setLoginTime(userBean.getLoginTime());
                first.setUtoken(userBean.getUtoken());
                first.setZwechat(userBean.getZwechat());
                first.setWechat(userBean.getWechat());
                first.setPoints(userBean.getPoints());
            }
        });
    }

    /*
     * 删除用户
     * */
    public void deleteUser(String pid) {
        deleteTask2 = realm.executeTransactionAsync((realm) -> {
            RealmQuery<UserBean> query = realm.where(UserBean.class);
            query.equalTo("pid", pid);
            UserBean first = query.findFirst();
            if (first != null) {
                // Removes the first user with this pid; no match leaves the data unchanged.
                first.deleteFromRealm();
            }
        });
    }

    /*
     * 记录用户wechat
     * */
    public void setWechat(String pid, String wechat, Realm.Transaction.OnSuccess callback) {
        // Shares updateTask with updateUser, so only the newer of the two can be cancelled.
        // callback runs on success; it may be null.
        updateTask = realm.executeTransactionAsync((realm) -> {
            RealmQuery<UserBean> query = realm.where(UserBean.class);
            query.equalTo("pid", pid);
            UserBean user = query.findFirst();
            if (user != null) {
                user.setWechat(wechat);
                // The setter has already changed the managed object, so this writes the same user
                // again.
                realm.insertOrUpdate(user);
            }

        }, () -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

}
