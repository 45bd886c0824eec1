/*
 * Handles the context menu for ordinary news by matching the chosen label against string
 * resources. Open-with builds a VIEW intent for the item's URL and shows an app chooser, while
 * share passes the item to IntentLauncher.
 */
package com.welvoro.android.newsflash.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.c.AdUtils;

import com.welvoro.android.newsflash.IntentLauncher;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.views.ContextMenu;

class ShareMenuListener implements ContextMenu.OnMenuItemClickListener {
    private NewsGridView gridView;
    private NewsItem newsItem;

    ShareMenuListener(NewsGridView gridView, NewsItem newsItem) {
        this.gridView = gridView;
        this.newsItem = newsItem;
    }

    @Override
    public final boolean onMenuItemClick(String text) {
        if (text.equals(AdUtils.getString(R.string.open_with))) {
            Context context = gridView.getContext();
            NewsItem news = newsItem;
            Intent startMenu = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the chooser start even when the view's Context is not an Activity.
            startMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startMenu.setType("text/plain");
            startMenu.putExtra(Intent.EXTRA_SUBJECT, news.getName());
            startMenu.putExtra(Intent.EXTRA_TEXT, news.getUrl());
            startMenu.setData(Uri.parse(news.getUrl()));
            
            context.startActivity(Intent.createChooser(startMenu, AdUtils.getString(R.string.open_with)));
        } else if(text.equals(AdUtils.getString(R.string.share))) {
            IntentLauncher.shareNewsItem(gridView.getContext(), newsItem);
        }
        // Returns true for every label, including one that matches neither item.
        return true;
    }
}
