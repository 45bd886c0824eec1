/*
 * Deletes a topic and its stored news off the UI thread, then refreshes the topic list.
 * onPreExecute posts a refresh signal, and doInBackground deletes the rows and reloads the owner's
 * topics. onPostExecute then posts a loading signal and redraws the adapter only if the topic row
 * was removed.
 */
package com.welvoro.android.newsflash.fragments;

import android.os.AsyncTask;

import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.Topic;

final class RemoveTopicTask extends AsyncTask {

    private TopicListFragment fragment;

    RemoveTopicTask(TopicListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    protected final Object doInBackground(Object[] topics) {
        Topic topic = ((Topic[]) topics)[0];
        boolean removed;

        // remove all entries
        TopicListFragment.database.table("News").delete("TopicName = ?", topic.getName());

        // and remove
        int result = (Integer) TopicListFragment.database.table("Topics").deleteById(topic.getId()).execute();
        // Exactly one deleted Topics row counts as success, and zero means no topic had that id.
        // The topic's news rows have been deleted either way.
        if (result == 1) {
            removed = true;
            fragment.reloadTopics();

            // notify delete
            EventBus.notifyItemChanged(3, topic.getName(), topic.getName());
        } else {
            removed = false;
        }
        return removed;
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;

        EventBus.notifyLoading(null, true);
        // This is the Boolean returned by doInBackground.
        if(result) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onPreExecute() {
        EventBus.notifyRefresh((String) null);
    }

}
