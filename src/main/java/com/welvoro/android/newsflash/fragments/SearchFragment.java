/*
 * A topic grid for searches that also acts as the EditableStore turning queries into saved topics.
 * On creation it installs itself as subscription handler, both on its grid and in the app
 * settings, then replays the last stored search. The query methods pass text to one of the grid's
 * search calls. replaceEntry, renameEntry and setRegion each build a SearchFeed and hand it to
 * insertTopic, which stores it and puts it first among the active topics unless a topic of that
 * name exists. Each then posts EventBus code 1 when the feed was inserted and code 2 when the name
 * was taken.
 */
package com.welvoro.android.newsflash.fragments;

import android.os.Bundle;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EditableStore;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.SearchFeed;
import com.welvoro.android.newsflash.feeds.TopicList;

public class SearchFragment extends TopicFragment implements EditableStore {

    /**
     * Static, so it is fetched from the App once when the class loads and is shared by all
     * instances.
     */
    private static DataStore dataStore = ((App) App.getInstance()).getDataStore();
    /**
     * The last query handed to the grid by removeEntry, removeByKey or setPrimary.
     */
    private String query;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView.setSubscriptionHandler(this);
        ((App) App.getInstance()).getSettings().setSubscriptionHandler(this);
        // Shows the stored news of the search that brought this screen up.
        removeEntry(android.support.v4.c.AdUtils.getStringPreference("com.welvoro.android.newsflash.lastSearch", null));
    }

    @Override
    public final void removeEntry(String query) {
        // Despite the name, nothing is removed: the query is recorded and passed to the grid's
        // search.
        this.query = query;
        gridView.search(this.query);
    }

    @Override
    public final void replaceEntry(String query, String origin, String name) {
        // Both the query and the proxy name must be non-empty. The origin becomes the feed URL and
        // is not checked.
        if (!android.support.v4.c.AdUtils.isEmptyText(query) && !android.support.v4.c.AdUtils.isEmptyText(name)) {

            SearchFeed searchFeed = new SearchFeed();
            searchFeed.setName(query);
            searchFeed.setUrl(origin);
            searchFeed.setPriority(1);
            // Ties the new feed to an existing topic by name, so the success notification names
            // that proxy topic and not the feed.
            searchFeed.setProxyTopic(name);

            if (insertTopic(searchFeed))
                EventBus.notifyItemChanged(1,
                        null, searchFeed.getProxyTopic());
            else
                EventBus.notifyItemChanged(2,
                        searchFeed.getName(), searchFeed.getName());
        } else {
            // Either empty field gives the same empty-name error.
            EventBus.notifyMessage("", 0, android.support.v4.c.AdUtils.getString(R.string.err_empty_name));
        }
    }

    @Override
    public final void removeByKey(String item) {
        // Nothing is removed here either: the item becomes the query for the grid's online search.
        query = item;
        gridView.searchOnline(query);
    }

    @Override
    public final void renameEntry(String key, String value) {
        SearchFeed searchFeed = new SearchFeed();
        searchFeed.setName(key);
        searchFeed.setUrl(value);
        searchFeed.setPriority(1);

        // Only the name is checked, so an empty value still yields a feed with an empty URL.
        if (android.support.v4.c.AdUtils.isEmptyText(searchFeed.getName())) {
            EventBus.notifyMessage("", 0, android.support.v4.c.AdUtils.getString(R.string.err_empty_name));
        } else {
            if (insertTopic(searchFeed))
                EventBus.notifyItemChanged(1,
                        null, searchFeed.getName());
            else
                EventBus.notifyItemChanged(2,
                        searchFeed.getName(), searchFeed.getName());
        }
    }

    @Override
    public final void setPrimary(String query) {
        // Records the query and hands it to the grid's feed search.
        this.query = query;
        gridView.searchFeeds(this.query);
    }

    @Override
    public final void setHidden(String foo) {
        // Falls back to an online search only while the grid shows no news. With any items loaded,
        // nothing happens.
        if (gridView.getNewsList().size() == 0) {
            removeByKey(foo);
        }
    }

    @Override
    public final void setRegion(String key) {
        // The key is encoded before formatting. With a template like "...?q=%s&o=%s" and the key
        // sport, the URL becomes "...?q=sport&o=%s".
        String urlKey = android.support.v4.c.AdUtils.urlEncode(key);
        // Built from a copy of the registry's filter feed, whose URL serves as the format
        // template.
        SearchFeed searchFeed = new SearchFeed(NewsRegistry.getInstance().copyFilter());

        // fill the url template with the encoded key, keeping a placeholder for later
        searchFeed.setUrl(String.format(searchFeed.getUrl(), urlKey, "%s"));
        searchFeed.setName(key);
        // Priority 0 here, against 1 for the feeds built by replaceEntry and renameEntry.
        searchFeed.setPriority(0);

        // The name check runs after the URL is built, so an empty key is still encoded and
        // formatted before it is rejected.
        if (android.support.v4.c.AdUtils.isEmptyText(searchFeed.getName())) {
            EventBus.notifyMessage("", 0, android.support.v4.c.AdUtils.getString(
                    R.string.err_empty_name));
        } else {
            if (insertTopic(searchFeed))
                EventBus.notifyItemChanged(1,
                        null, searchFeed.getName());
            else
                EventBus.notifyItemChanged(2,
                        searchFeed.getName(), searchFeed.getName());
        }
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_search_grid;
    }

    /**
     * Example: if "World" is stored, a feed named "world" matches under NOCASE, nothing is written
     * and false is returned.
     */
    private static boolean insertTopic(SearchFeed searchFeed) {
        boolean added = false;
        if (!dataStore.table("Topics").exists("Name = ? COLLATE NOCASE", searchFeed.getName())) {
            dataStore.table("Topics").insert(searchFeed);
            added = true;

            // After the insert, the new feed is added to the front of the active topics, and that
            // list is reindexed and written back as a whole with updateAll.
            TopicList topicList = NewsRegistry.getInstance().getActiveTopics(true);
            topicList.addFirst(searchFeed);
            topicList.reindex();
            dataStore.table("Topics").updateAll(topicList);
        }
        return added;
    }
}
