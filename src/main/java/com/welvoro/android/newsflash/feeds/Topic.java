/*
 * One feed topic: its URL or URL template, region code, display data, flags and last refresh time,
 * kept in step with a Topics row through mapValues. As a LinkProvider it answers only for another
 * topic whose name matches proxyTopic, returning its own URL from linksFor, while findLinks always
 * returns null. isStale combines forceRefresh and lastUpdated with the app's refresh interval.
 * compareTo orders by sortOrder, and equality needs both the NewsItemList parent's equals and the
 * rowId to match.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.ValueMap;
import com.welvoro.android.newsflash.App;

public class Topic extends NewsItemList implements DataEntity, LinkProvider, Comparable {
	
	private String name;
    private String displayName;
	private String url;
    private String regionCode;
    private String icon;
    /**
     * Name of the other topic this one answers for in accepts and linksFor; when it is null,
     * equalsIgnoreCase returns false and the topic answers for none.
     */
    private String proxyTopic;
	private boolean active;
    private boolean enabled;
    private boolean featured;
    /**
     * Marks a user query topic. It is stored in the Query column, which FeedDatabase selects on.
     */
    private boolean query;
    /**
     * When true, isStale returns true regardless of lastUpdated.
     */
    private boolean forceRefresh;
	/**
	 * Compared with System.currentTimeMillis() in isStale, so it is in milliseconds; at 0, the
	 * whole epoch time counts as elapsed.
	 */
	private long lastUpdated;
	private long rowId;
    private int sortOrder;
    private int priority;

    public Topic(){
        // Chains down to name "", url null, regionCode "" and the defaults set by the
        // four-argument constructor.
        this("", null);
    }

    /**
     * Copies field by field instead of chaining, so the copy keeps the source's rowId and
     * sortOrder.
     */
    public Topic(Topic source){
        this.rowId = source.rowId;
        this.sortOrder = source.sortOrder;
        this.name = source.name;
        this.displayName = source.displayName;
        this.url = source.url;
        this.regionCode = source.regionCode;
        this.icon = source.icon;
        this.proxyTopic = source.proxyTopic;
        this.active = source.active;
        this.enabled = source.enabled;
        this.featured = source.featured;
        this.query = source.query;
        this.forceRefresh = source.forceRefresh;
        this.lastUpdated = source.lastUpdated;
    }

    /** Not featured */
    public Topic(String topicName, String url){
        this(topicName, url, "");
    }

    public Topic(String topicName, String url, String regionCode){
        this(topicName, url, regionCode, false);
    }

    public Topic(String topicName, String url, String regionCode, boolean featured) {
        // New topics start active and enabled with priority 0, and with sortOrder and rowId at -1
        // until they are set.
        this.active = true;
        this.enabled = true;
        this.priority = 0;
        this.sortOrder = -1;
        this.rowId = -1;
    	this.name = topicName;
    	this.url = url;
        this.regionCode = regionCode;
        this.featured = featured;
	}

    @Override
    public final long getId() {
    	return this.rowId;
    }
    
    @Override
    public final void mapValues(ValueMap mapper) {
    	// Each column gets its own binding object. The topic is passed twice to TopicIdBinding: as
    	// the setValue target and as the DataEntity for IdProperty.
    	mapper.mapId(new TopicIdBinding(this, this));
        mapper.map("SortOrder", new IndexBinding(this));
        mapper.map("Format", new CountBinding(this));
    	mapper.map("Name", new QueryBinding(this));
        mapper.map("DisplayName", new LabelBinding(this));
    	mapper.map("Url", new SummaryBinding(this));
    	mapper.map("RegionCode", new TagBinding(this));
        mapper.map("Icon", new CategoryBinding(this));
        mapper.map("ProxyTopic", new ValueBinding(this));
        mapper.map("Active", new TopicActiveBinding(this));
        mapper.map("Enabled", new TopicEnabledBinding(this));
        mapper.map("ExactMatch", new TopicFeaturedBinding(this));
        mapper.map("Query", new TopicQueryBinding(this));
    	mapper.map("Date", new TopicLastUpdatedBinding(this));
    }

    @Override
    public final boolean accepts(Topic topic) {
        // The match ignores case: with proxyTopic "World", a topic named "world" is accepted.
        return topic.name.equalsIgnoreCase(proxyTopic);
    }

    @Override
    public final FeedEntry linksFor(Topic topic) {
        // Returns this topic's URL unchanged, without the region formatting Region.linksFor
        // applies.
        if(topic.name.equalsIgnoreCase(proxyTopic))
            return new FeedEntry(url, toString(), priority);
        return null;
    }

    @Override
    public final FeedEntry findLinks(SearchFeed topic, String query) {
        // not allowed
        return null;
    }

    public final String getName(){
		return name;
	}
	
	public final String getDisplayName() {
		return displayName;
	}
	
	public final String getUrl() {
		return url;
	}

    public final String getRegionCode() { return regionCode; }

    public final String getIcon(){
        return icon;
    }

    public final String getProxyTopic() {
        return proxyTopic;
    }

    public final boolean isActive() {
		return active;
	}

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isFeatured(){
        return featured;
    }

    public final boolean isQuery(){
        return query;
    }

    public final boolean isStale() {
    	// The interval is compared directly with a millisecond difference. With forceRefresh false
    	// and an interval of 900000, a topic updated 1000000 ms ago is stale and one updated 60000
    	// ms ago is not.
    	return (forceRefresh || (System.currentTimeMillis() - lastUpdated) > ((App) App.getInstance()).getSettings().getRefreshInterval());
    }
    public final long getLastUpdated() {
    	return lastUpdated;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setName(String value){
        this.name = value;
    }
	
	public final void setDisplayName(String value) {
		this.displayName = value;
	}
	
	public final void setUrl(String value) {
		this.url = value;
	}

    public final void setRegionCode(String value) { this.regionCode = value; }

    public final void setIcon(String value) { this.icon = value; }

    public final void setProxyTopic(String value) { this.proxyTopic = value; }

    public final void setActive(boolean value) { this.active = value; }

    public final void setEnabled(boolean value) { this.enabled = value; }

    public final void setFeatured(boolean value) { this.featured = value; }

    public final void setQuery(boolean value) {
        this.query = value;
    }

    public final void setForceRefresh(boolean refresh) {
    	this.forceRefresh = refresh;
    }

    public final void setSortOrder(int value) {
        this.sortOrder = value;
    }

    public final void setPriority(int value) {
        this.priority = value;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setRowId(long value){
        this.rowId = value;
    }

    @Override
    public int compareTo(Object object) {
        // compare sort order
        Topic other = (Topic) object;
        // Ascending by sortOrder, and it never returns 0: sortOrder 2 against 2 gives 1, 1 against
        // 3 gives -1, and a null other gives -1.
        return other != null && sortOrder >= other.sortOrder ? 1 : -1;
    }

    @Override
    public boolean equals(Object object) {
    	if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        // The NewsItemList parent's equals must also hold before rowId is compared.
        if (!super.equals(object))
            return false;
        
        Topic that = (Topic) object;
        if (this.rowId != that.rowId)
            return false;
    	
    	return true;
    }
    
    @Override
    public int hashCode() {
    	int result = super.hashCode();
        // Mixes the parent's hash with the low 32 bits of rowId.
        return 31 * result + (int)this.rowId;
    }
    
    @Override
    public String toString() {
    	// Falls back to name when displayName is null or empty; this text becomes
    	// FeedEntry.source.
    	return (displayName != null && displayName.length() != 0) ? displayName : name;
    }
}
