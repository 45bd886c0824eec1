/*
 * Singleton that reads topics and link providers from the app's DataStore and answers topic and
 * link queries. reload, which the constructor runs, loads enabled regions and enabled, active
 * proxy topics into linkProviders; topic queries then keep only topics some region accepts, and
 * link queries gather one entry per accepting provider. The provider list is the shared state, and
 * calling reload rebuilds it from the database.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class NewsRegistry {
    /**
     * Must stay declared before INSTANCE: static fields initialize in order, and the constructor's
     * reload needs this store already set.
     */
    private static final DataStore database = ((App) App.getContext()).getDataStore();

    private static final NewsRegistry INSTANCE = new NewsRegistry();

    private final SearchFeed filter;
    private final List<LinkProvider> linkProviders;

    private NewsRegistry() {
        filter = new SearchFeed();
        linkProviders = new LinkedList<LinkProvider>();

        reload();
    }

    public static NewsRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same list as queryTopics(true, true).
     */
    public final TopicList getActiveTopics(boolean flag) {
        return queryTopics(true, true);
    }

    public final TopicList queryTopics(boolean enabledOnly, boolean flag) {
        TopicList topics = new TopicList();
        TopicList accepted = new TopicList();

        // With enabledOnly true the query reads Active = 1 AND Enabled = 1 AND ProxyTopic IS NULL;
        // otherwise the Enabled test is left out.
        String selection = "Active = 1";
        if (enabledOnly) {
            selection = selection + " AND Enabled = 1";
        }

        selection = selection + " AND ProxyTopic IS NULL";

        database.table("Topics").select(selection).orderBy("SortOrder").query(topics);

        // Keeps only the topics that an enabled region accepts
        for (LinkProvider provider : linkProviders) {
            for (Topic topic : topics) {
                // Only Region providers filter here; proxy topics in the list are skipped, so with
                // no enabled region the result is empty.
                if ((provider instanceof Region)) {
                    if ((provider.accepts(topic)) && (!accepted.contains(topic))) {
                        accepted.add(topic);
                    }
                }
            }

        }

        // Sorted by Topic's natural order, since the order of acceptance follows the providers
        // rather than SortOrder.
        Collections.sort(accepted);
        return accepted;
    }

    public final FeedEntry[] getLinks(SearchFeed feed, String query) {
        List entries = new LinkedList();
        for (LinkProvider provider : linkProviders) {
            // A SearchFeed is passed as the topic, so each provider decides by its own accepts
            // whether to answer the query.
            if (provider.accepts(feed)) {
                FeedEntry entry = provider.findLinks(feed, query);
                // Null entries are dropped and equal entries kept once, in provider order.
                if ((entry != null) && (!entries.contains(entry))) {
                    entries.add(entry);
                }
            }
        }
        FeedEntry[] links = new FeedEntry[entries.size()];
        for (int i = 0; i < links.length; i++) {
            links[i] = ((FeedEntry) entries.get(i));
        }
        return links;
    }

    public final FeedEntry[] getLinksFor(Topic topic) {
        List entries = new LinkedList();
        for (LinkProvider provider : linkProviders) {
            if (provider.accepts(topic)) {
                FeedEntry entry = provider.linksFor(topic);
                if ((entry != null) && (!entries.contains(entry))) {
                    entries.add(entry);
                }
            }
        }
        FeedEntry[] links = new FeedEntry[entries.size()];
        for (int i = 0; i < links.length; i++) {
            links[i] = ((FeedEntry) entries.get(i));
        }
        return links;
    }

    public final void reload() {
        // Clearing first makes reload a full rebuild; regions are added before proxy topics, so
        // they are asked first in link queries.
        linkProviders.clear();
        RegionList regions = new RegionList();
        database.table("Regions").select("Enabled = 1").query(regions);
        for (Region region : (Iterable<Region>) regions) {
            if (!linkProviders.contains(region)) {
                linkProviders.add(region);
            }
        }
        TopicList proxyTopics = new TopicList();
        database.table("Topics").select("Enabled = 1 AND Active = 1 AND ProxyTopic IS NOT NULL").query(proxyTopics);
        for (Topic topic : proxyTopics) {
            if (!linkProviders.contains(topic)) {
                linkProviders.add(topic);
            }
        }
    }

    public final SearchFeed copyFilter() {
        return new SearchFeed(filter);
    }
}
