/*
 * Holds one resolved feed link: title carries the URL built by a LinkProvider, source the topic's
 * label and priority its weight. Equality and hash use title alone, so two entries with the same
 * URL count as one in a set.
 */
package com.welvoro.android.newsflash.feeds;

public final class FeedEntry {
    /** href to feed */
    public String title;
    /** Owner of this feed */
    public String source;
    /** Priority */
    public int priority;

    public FeedEntry(String title, String source, int priority){
        this.title = title;
        this.source = source;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedEntry feedEntry = (FeedEntry) o;
        if (title != null ? !title.equals(feedEntry.title) : feedEntry.title != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return title != null ? title.hashCode() : 0;
    }
}
