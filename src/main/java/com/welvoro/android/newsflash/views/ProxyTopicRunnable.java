/*
 * Run by NameInputCallback after the item has been renamed. It reads the grid and the item from
 * the TopicChoiceCallback that created it and asks the user to confirm adding the item to the
 * chosen topic. ProxyTopicDialogCallback acts on the answer.
 */
package com.welvoro.android.newsflash.views;

import android.support.v4.c.AdUtils;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.views.Modal;

class ProxyTopicRunnable implements Runnable {
    private String topicName;
    private TopicChoiceCallback parent;

    ProxyTopicRunnable(TopicChoiceCallback gridParent, String topicName) {
        this.parent = gridParent;
        this.topicName = topicName;
    }

    @Override
    public void run() {
        final NewsGridView gridView = this.parent.gridView;
        // The item is read when this runs, so the confirm text uses the name that was just
        // entered.
        final NewsItem newsItem = this.parent.newsItem;
        final String topicName = this.topicName;
        Modal.confirm(gridView.getContext(),
                AdUtils.getFormattedString(
                        R.string.confirm_proxytopic_add,
                        new Object[]{newsItem.getName(), topicName})
        ).setCallback(new ProxyTopicDialogCallback(gridView, newsItem, topicName));
    }
};
