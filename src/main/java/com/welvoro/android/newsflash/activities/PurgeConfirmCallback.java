/*
 * Receives the result of the confirmation built in ManageTopicsActivity.confirmPurge and starts a
 * PurgeTask with the stored age when the action is -1.
 */
package com.welvoro.android.newsflash.activities;

import com.welvoro.android.views.Modal;

final class PurgeConfirmCallback
        implements Modal.DialogCallback {
    private ManageTopicsActivity activity;
    private long purgeAge;

    PurgeConfirmCallback(ManageTopicsActivity activity, long purgeAge) {
        this.activity = activity;
        this.purgeAge = purgeAge;
    }

    @Override
    public final void onResult(int action) {
        // Any other action value is ignored. purging is set before the task starts, so
        // confirmPurge refuses further requests until PurgeTask.onPostExecute clears it.
        if (action == -1) {
            if (activity.purgeDialog != null) {
                activity.purgeDialog.dismiss();
            }
            activity.purging = true;
            new PurgeTask(activity).execute(new Long[]{purgeAge});
        }
    }
}
