/*
 * Holds one news article and maps each of its fields to a named property so a data layer can load
 * and save it. mapValues hands the binder one binding object per field; each binding keeps a
 * reference to this item and reads or writes the field directly, with related news stored as a
 * JSON string. Identity rests on the id, with -1 marking an item not yet saved, and such items are
 * matched by URL instead. Natural ordering puts the most popular items first.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.ValueMap;

public class NewsItem implements DataEntity, Comparable {
    /**
     * -1 means unsaved; equals and hashCode both depend on this value.
     */
    private long id = -1L;
    /**
     * Popularity and read date also start at -1, while publishedDate starts at 0.
     */
    private long popularity = -1L;
    private long readDate = -1L;
    private String name;
    private String description;
    private String url;
    private String imageUrl;
    private String content;
    private String topicName;
    private String regionCode;
    private String source;
    private boolean favorite;
    private long publishedDate;
    /**
     * Created once per item and never replaced, so callers and RelatedNewsBinding fill this same
     * list in place.
     */
    private final NewsItemList relatedNews = new NewsItemList();

    @Override
    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public final void mapValues(ValueMap binder) {
        // The id uses mapId rather than map, and this item serves both as the binding target and
        // as the entity given to IdProperty.
        binder.mapId(new IdBinding(this, this));
        binder.map("Name", new NameBinding(this));
        binder.map("Source", new SourceBinding(this));
        binder.map("Description", new DescriptionBinding(this));
        binder.map("Url", new UrlBinding(this));
        binder.map("ImageUrl", new ImageUrlBinding(this));
        binder.map("Content", new ContentBinding(this));
        binder.map("TopicName", new TopicNameBinding(this));
        binder.map("RegionCode", new NewsRegionCodeBinding(this));
        binder.map("Favorite", new FavoriteBinding(this));
        binder.map("PublishedDate", new PublishedDateBinding(this));
        binder.map("Popularity", new PopularityBinding(this));
        binder.map("ReadDate", new ReadDateBinding(this));
        // Related news has no column type of its own: the binding turns the list into a JSON
        // string and back.
        binder.map("RelatedNews", new RelatedNewsBinding(this));
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final String getName() {
        return name;
    }

    public final void setPublishedDate(long publishedDate) {
        this.publishedDate = publishedDate;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSource() {
        return source;
    }

    public final void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int compareTo(Object other) {
        // Sorts by popularity, highest first: comparing 10 with 3 returns -1, so the item with 10
        // comes first; equal values return 0.
        return popularity == ((NewsItem) other).popularity ? 0 : (popularity > ((NewsItem) other).popularity ? -1 : 1);
    }

    public final String getDescription() {
        return description;
    }

    public final void setReadDate(long readDate) {
        this.readDate = readDate;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    public final void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public final String getTopicName() {
        return topicName;
    }

    public final void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public final String getRegionCode() {
        return regionCode;
    }

    public final boolean getFavorite() {
        return favorite;
    }

    public final long getPublishedDate() {
        return publishedDate;
    }

    public final long getPopularity() {
        return popularity;
    }

    public final long getReadDate() {
        return readDate;
    }

    public final NewsItemList getRelatedNews() {
        return relatedNews;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        NewsItem other = (NewsItem) object;
        // Unsaved items are compared by url
        if ((id == -1L) && (other.id == -1L)) {
            return url.equals(other.url);
        }
        // Once either item has an id, ids decide, so a saved item never equals an unsaved one with
        // the same URL.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        // Narrows the id to int; every unsaved item hashes to -1, which agrees with equals
        // matching unsaved items by URL.
        return (int) id;
    }
}
