/*
 * Receives the answer to the remove-topic confirmation dialog and starts background removal of its
 * topic.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Dialog;

import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.views.Modal;

final class RemoveConfirmCallback implements Modal.DialogCallback {

    private TopicListFragment owner;
    private Topic topic;

    RemoveConfirmCallback(TopicListFragment listFragment, Topic topic) {
        owner = listFragment;
        this.topic = topic;
    }

    @Override
    public final void onResult(int which) {
        // Only the positive button removes the topic. Negative, neutral or any other result leaves
        // it untouched.
        if (which == Dialog.BUTTON_POSITIVE) {
            // The task reads the topic from index 0 of this one-element array.
            new RemoveTopicTask(owner).execute(new Topic[]{topic});
        }
    }
}
