/*
 * A query topic whose URL takes positional %1$s and %2$s, which Region.findLinks fills with the
 * encoded query and a region code. Equality and hashing use the URL alone, together with an exact
 * class match.
 */
package com.welvoro.android.newsflash.feeds;

public class SearchFeed extends Topic {

    public SearchFeed(){
        super();
        super.setUrl("https://news.google.com/news/feeds?q=%1$s&ned=%2$s&output=rss");
        super.setQuery(true);
    }

    /**
     * Copies through Topic(Topic), which carries the URL and the query flag over.
     */
    public SearchFeed(SearchFeed source){
        super(source);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        // Needs an exact class match, so a SearchResultTopic never equals a plain SearchFeed even
        // with the same URL, while two plain SearchFeed() instances are equal.
        if (getClass() != object.getClass())
            return false;

        Topic that = (Topic) object;
        if (getUrl() == null) {
            if (that.getUrl() != null)
                return false;
        } else if (!getUrl().equals(that.getUrl()))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getUrl() == null) ? 0 : getUrl().hashCode());
        return result;
    }
}
