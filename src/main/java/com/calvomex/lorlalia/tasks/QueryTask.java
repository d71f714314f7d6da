package com.calvomex.lorlalia.tasks;

import android.os.AsyncTask;

import com.calvomex.lorlalia.biz.NotificationBiz;
import com.calvomex.lorlalia.models.NotificationBean;

import java.util.List;

/**
 * Fetches the notification list from the server off the main thread (NotificationBiz) and hands
 * it to the callback on the main thread; a null list (request or parse failure) is a failed query.
 */
public class QueryTask extends AsyncTask<String, Void, List<NotificationBean>> {
    private final QueryCallback<List<NotificationBean>> callback;

    public QueryTask(QueryCallback<List<NotificationBean>> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onQueryStart();
    }

    @Override
    protected List<NotificationBean> doInBackground(String... params) {
        return NotificationBiz.INSTANCE.fetchNotifications();
    }

    @Override
    protected void onPostExecute(List<NotificationBean> result) {
        callback.onQueryResult(result != null, result);
    }
}
