package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that holds link providers loaded from the database when the class is first used.
 */
public final class NewsRegistry {
    /**
     * Needs the App context to exist before this class is first loaded.
     */
    private static final DataStore database = ((App) App.getContext()).getTracker();

    private static final NewsRegistry INSTANCE = new NewsRegistry();

    private final SearchFeed filter;
    private final List<LinkProvider> linkProviders;

    private NewsRegistry() {
        filter = new SearchFeed();
        linkProviders = new LinkedList<LinkProvider>();

        // Providers are loaded once at construction; later database changes need an explicit
        // reload.
        reload();
    }

    public static NewsRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The flag argument is ignored; only enabled active topics are returned.
     */
    public final TopicList getActiveTopics(boolean paramBoolean) {
        return queryTopics(true, true);
    }

    public final TopicList queryTopics(boolean paramBoolean1, boolean paramBoolean2) {
        TopicList localTopicList1 = new TopicList();
        TopicList localTopicList2 = new TopicList();

        String str = "Active = 1";
        if (paramBoolean1) {
            str = str + " AND Enabled = 1";
        }

        // Proxy topics are excluded because reload registers them as link providers instead.
        str = str + " AND ProxyTopic IS NULL";

        database.table("Topics").select(str).orderBy("SortOrder").query(localTopicList1);

        // Keeps only the topics that an enabled region accepts
        for (LinkProvider provider : linkProviders) {
            for (Topic topic : localTopicList1) {
                if ((provider instanceof Region)) {
                    if ((provider.accepts(topic)) && (!localTopicList2.contains(topic))) {
                        localTopicList2.add(topic);
                    }
                }
            }

        }

        // The list is re-sorted by Topic's natural order, so the SortOrder from the database is
        // not kept.
        Collections.sort(localTopicList2);
        return localTopicList2;
    }

    public final FeedEntry[] getLinks(SearchFeed paramSearchFeed, String paramString) {
        List localObject = new LinkedList();
        for (LinkProvider provider : linkProviders) {
            if (provider.accepts(paramSearchFeed)) {
                FeedEntry localFeedEntry = provider.findLinks(paramSearchFeed, paramString);
                // Null results and duplicate entries are skipped, so the array holds each link at
                // most once.
                if ((localFeedEntry != null) && (!localObject.contains(localFeedEntry))) {
                    localObject.add(localFeedEntry);
                }
            }
        }
        FeedEntry[] arrayOfFeedEntry = new FeedEntry[localObject.size()];
        for (int i = 0; i < arrayOfFeedEntry.length; i++) {
            arrayOfFeedEntry[i] = ((FeedEntry) localObject.get(i));
        }
        return arrayOfFeedEntry;
    }

    public final FeedEntry[] getLinksFor(Topic paramTopic) {
        List localObject = new LinkedList();
        for (LinkProvider provider : linkProviders) {
            if (provider.accepts(paramTopic)) {
                FeedEntry localFeedEntry = provider.linksFor(paramTopic);
                if ((localFeedEntry != null) && (!localObject.contains(localFeedEntry))) {
                    localObject.add(localFeedEntry);
                }
            }
        }
        FeedEntry[] arrayOfFeedEntry = new FeedEntry[localObject.size()];
        for (int i = 0; i < arrayOfFeedEntry.length; i++) {
            arrayOfFeedEntry[i] = ((FeedEntry) localObject.get(i));
        }
        return arrayOfFeedEntry;
    }

    public final void reload() {
        // Rebuilds from scratch: enabled regions first, then enabled active proxy topics.
        linkProviders.clear();
        RegionList localRegionList = new RegionList();
        database.table("Regions").select("Enabled = 1").query(localRegionList);
        for (Region region : (Iterable<Region>) localRegionList) {
            if (!linkProviders.contains(region)) {
                linkProviders.add(region);
            }
        }
        TopicList localTopicList2 = new TopicList();
        database.table("Topics").select("Enabled = 1 AND Active = 1 AND ProxyTopic IS NOT NULL").query(localTopicList2);
        for (Topic topic : localTopicList2) {
            if (!linkProviders.contains(topic)) {
                linkProviders.add(topic);
            }
        }
    }

    /**
     * Returns a new SearchFeed built from the filter on each call.
     */
    public final SearchFeed copyFilter() {
        return new SearchFeed(filter);
    }
}
