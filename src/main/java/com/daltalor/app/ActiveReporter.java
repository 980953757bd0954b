package com.daltalor.app;

import android.content.Context;

import com.daltalor.app.core.bean.ActiveBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dao.ActiveDao;
import com.daltalor.app.core.util.AppUtils;

/**
 * Answer of the daily active report: once the server has it, today's record is stored, so the
 * report is not sent again today.
 */
public class ActiveReporter extends StatusCallback {
    private final Context context;
    private final ActiveDao activeDao;

    public ActiveReporter(Context context, ActiveDao activeDao) {
        // The application context is kept, so the reporter never holds an activity alive while the
        // request runs.
        this.context = context.getApplicationContext();
        this.activeDao = activeDao;
    }

    /**
     * Only a success stores today's record; after a failure nothing is stored.
     */
    @Override
    public void onSuccess(String msg) {
        ActiveBean bean = new ActiveBean();
        bean.setImei(AppUtils.getImei(context));
        // Same pattern as the date ApiClient.reportActive sends.
        bean.setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
        bean.setToken(AppUtils.getUserToken());
        bean.setCid(AppUtils.getChannelId());
        bean.setVscode(AppUtils.getVersionCode());
        activeDao.insert(bean);
    }
}
