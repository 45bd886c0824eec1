/*
 * Reads and writes the default SharedPreferences of the app context on every call and caches no
 * values; each setter commits at once. The sort order is stored as an ItemComparator label and
 * matched against a fixed list, while the refresh interval is stored as text and parsed through
 * AdUtils. openNewsItem and openUrl start activities with FLAG_ACTIVITY_NEW_TASK, so they can be
 * called with a context that is not an activity.
 */
package com.welvoro.android.newsflash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.c.AdUtils;

import com.welvoro.android.app.AppContext;
import com.welvoro.android.newsflash.activities.ReadNewsActivity;
import com.welvoro.android.newsflash.feeds.EditableStore;
import com.welvoro.android.newsflash.feeds.ItemComparator;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;
import com.welvoro.android.newsflash.feeds.Topic;

/**
 * The user's settings, kept in the default SharedPreferences; the settings screen edits the same
 * keys.
 */
public final class AppSettings {
    /**
     * Only these three comparators can be restored from a saved label; any other falls back to
     * popularity.
     */
    private static final ItemComparator[] SORTERS = {ItemComparator.BY_DATE, ItemComparator.BY_SOURCE, ItemComparator.BY_POPULARITY};
    /**
     * Held only in memory, so it is unset again after the process restarts.
     */
    private EditableStore subscriptionHandler;

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    /** Milliseconds after which a topic is refreshed; 30 minutes unless set. */
    public long getRefreshInterval() {
        // Stored as a string, so the stored text (null when unset) and the default 1800000 (30 ×
        // 60 × 1000 ms) go to AdUtils.parseLongOrDefault.
        return AdUtils.parseLongOrDefault(preferences().getString("refreshInterval", null), 1800000L);
    }

    public boolean getShowReadNews() {
        return preferences().getBoolean("showReadNews", false);
    }

    public boolean getShowNewsImages() {
        return preferences().getBoolean("showNewsImages", true);
    }

    public boolean getShowInlineNewsGrid() {
        return preferences().getBoolean("showInlineNewsGrid", true);
    }

    public void setShowInlineNewsGrid(boolean value) {
        // commit writes synchronously, so the value is saved when the call returns.
        preferences().edit().putBoolean("showInlineNewsGrid", value).commit();
    }

    public String getLastTab() {
        return preferences().getString("lastTab", null);
    }

    public void setLastTab(String value) {
        preferences().edit().putString("lastTab", value).commit();
    }

    /** The news order, by its label; popularity unless set. */
    public ItemComparator getSortComparator() {
        // With nothing stored the label is null, equals never matches it, and the loop falls
        // through to popularity.
        String label = preferences().getString("sortOrder", null);
        for (ItemComparator sorter : SORTERS)
            if (sorter.getLabel().equals(label)) return sorter;
        return ItemComparator.BY_POPULARITY;
    }

    public void setSortComparator(ItemComparator value) {
        preferences().edit().putString("sortOrder", value.getLabel()).commit();
    }

    public int getBrowserTextSize() {
        return preferences().getInt("browserTextSize", 100);
    }

    public void setBrowserTextSize(int value) {
        preferences().edit().putInt("browserTextSize", value).commit();
    }

    /** The user agent's label (AdUtils.getUserAgentLabel); the default one unless set. */
    public String getBrowserUserAgent() {
        // The default from AdUtils.getUserAgentLabel(1) applies only while no value is stored.
        return preferences().getString("browserUserAgent", AdUtils.getUserAgentLabel(1));
    }

    public void setBrowserUserAgent(String value) {
        preferences().edit().putString("browserUserAgent", value).commit();
    }

    /** Where the grids' subscribe actions go: the search screen, once it is there. */
    public EditableStore getSubscriptionHandler() {
        return subscriptionHandler;
    }

    public void setSubscriptionHandler(EditableStore value) {
        subscriptionHandler = value;
    }

    public static void openNewsItem(Context context, NewsItem item) {
        openNewsItem(context, item, null);
    }

    /** Opens the item in the reader, which lists the other news of the list's topic. */
    public static void openNewsItem(Context context, NewsItem item, NewsItemList list) {
        // The title extra is the topic's name when the list is a Topic and otherwise the item's
        // own topic name, so a null list takes the item's topic.
        Intent intent = new Intent(context, ReadNewsActivity.class)
                .putExtra("com.welvoro.android.bundleKey.id", item.getId())
                .putExtra("com.welvoro.android.bundleKey.uri", item.getUrl())
                .putExtra("com.welvoro.android.bundleKey.source", item.getSource())
                .putExtra("com.welvoro.android.bundleKey.name", item.getName())
                .putExtra("com.welvoro.android.bundleKey.title", list instanceof Topic ? ((Topic) list).getName() : item.getTopicName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the address in the device's browser. */
    public static void openUrl(Context context, String url) {
        // If no installed app handles the address, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
