/*
 * Deletes stored news in the background and reports how many rows went. onPreExecute creates
 * purgeDialog and sends a refresh event. doInBackground deletes from News and resets the Date of
 * every Topics row. onPostExecute dismisses the dialog, clears purging, shows the count, refreshes
 * the topic list and sends a loading event.
 */
package com.welvoro.android.newsflash.activities;

import android.os.AsyncTask;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.views.Modal;
import android.support.v4.c.AdUtils;

final class PurgeTask extends AsyncTask {
    private ManageTopicsActivity activity;

    PurgeTask(ManageTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        Long purgeAge = ((Long[]) args)[0];

        int deleted = 0;
        if (purgeAge > 0) {
            // Example: for a one-week age of 604800000 ms, rows whose PublishedDate is more than
            // seven days before now are deleted. Rows with Favorite = 1 are kept in both branches.
            long date = System.currentTimeMillis() - purgeAge;
            deleted = (Integer) ManageTopicsActivity.database.table("News")
                    .delete("PublishedDate < ? AND Favorite <> 1", date).execute();
        } else {
            // A non-positive age, such as the -1 chosen for "everything", deletes every
            // non-favorite row regardless of date.
            deleted = (Integer) ManageTopicsActivity.database.table("News")
                    .delete("Favorite <> 1").execute();
        }

        // now, reset the date
        ManageTopicsActivity.database.table("Topics").update("Date", Integer.valueOf(0), "1 = 1");
        // Boxed as Integer; onPostExecute casts it back.
        return deleted;
    }

    @Override
    protected final void onPostExecute(Object deleted) {
        Integer result = (Integer) deleted;
        // purgeDialog was set in onPreExecute, which runs before the background work.
        activity.purgeDialog.dismiss();
        activity.purging = false;

        // Zero deletions use a separate text instead of formatting 0 into purge_result.
        String msg = result > 0 ? AdUtils.getFormattedString(
                R.string.purge_result, new Object[]{result}) : AdUtils.getString(R.string.purge_result_none);
        Modal.alert(activity, msg).show();

        if (activity.topicsFragment != null) {
            activity.topicsFragment.refreshAdapter();
        }

        EventBus.notifyLoading(null, true);
    }

    @Override
    protected final void onPreExecute() {
        activity.purgeDialog = Modal.progress(activity, null,
                AdUtils.getString(R.string.purging));
        EventBus.notifyRefresh(null);
    }
}
