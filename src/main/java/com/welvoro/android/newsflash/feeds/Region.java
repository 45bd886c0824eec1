/*
 * A news region row that also decides which topics it shows and builds their feed URLs. mapValues
 * binds its fields to the Regions columns, one binding object per column. accepts filters topics
 * by name lists and region code, and linksFor and findLinks fill a topic's URL template with the
 * region code and return a FeedEntry. Equality and hashing rest on rowId alone, while compareTo
 * sorts by name.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.ValueMap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class Region implements DataEntity, LinkProvider, Comparable {

    /**
     * Names of the generic topics seeded by FeedDatabase; they are copied into every region's
     * includedNames, so each region accepts them.
     */
    private static final String[] defaultTopicNames = new String[]{
            "Top Stories",
            "World",
            "Business",
            "Technology",
            "Health",
            "Sports",
            "Entertainment",
            "Science"
    };

	/**
	 * Whitelist of topic names; it starts with defaultTopicNames.
	 */
	private final List includedNames = new LinkedList();
    /**
     * Blacklist, checked ahead of the whitelist: a name here is rejected even if includedNames
     * also holds it. It starts empty.
     */
    private final List excludedNames = new LinkedList();
	
	private String name;
    private String code;
    private String proxyCode;
    private boolean enabled;
    /**
     * Primary key set through RegionIdBinding; it is 0 until then.
     */
    private long rowId;

    /**
     * Leaves name and code null. RegionList.newEntity uses this constructor for a region the store
     * then fills.
     */
    public Region(){
        this(null, null);
    }

    public Region(String displayName, String code){
        this(displayName, code, null);
    }

    public Region(String displayName, String code, String proxyCode){
        this(displayName, code, proxyCode, false);
    }

    public Region(String displayName, String code, String proxyCode, boolean enabled){
        this.name = displayName;
        this.code = code;
        this.proxyCode = proxyCode;
        this.enabled = enabled;
        Collections.addAll(this.includedNames, defaultTopicNames);
    }

    @Override
    public final int compareTo(Object object) {
        Region other = (Region)object;

        // If either name is null the result is 0, so such a region sorts as equal to anything.
        if(other != null && name != null && other.name != null){
            return name.compareTo(other.name);
        }

        return 0;
    }

    @Override
	public final long getId() {
		return rowId;
	}
	
	@Override
	public final void mapValues(ValueMap mapper) {
		// The region is passed twice: as the target of setValue and as the DataEntity the
		// IdProperty base receives.
		mapper.mapId(new RegionIdBinding(this, this));
		mapper.map("Name", new RegionNameBinding(this));
		mapper.map("Code", new RegionCodeBinding(this));
		mapper.map("ProxyCode", new RegionProxyCodeBinding(this));
		mapper.map("Enabled", new RegionEnabledBinding(this));
	}

    /** Returns whether or not the supplied {@link com.welvoro.android.newsflash.feeds.Topic} is accepted under this region */
    @Override
    public final boolean accepts(Topic topic){
        // Checks run in order. SearchResultTopic is rejected before the SearchFeed test, which it
        // would otherwise pass as a subclass. For example, region "uk" accepts "Top Stories"
        // (whitelisted) and "UK" (regionCode "uk"), and rejects "France" (regionCode "fr").
        if(topic == null || topic instanceof SearchResultTopic)
            return false;

        // always accept SearchFeed
        if(topic instanceof SearchFeed)
            return true;

        // always accept query
        if(topic.isQuery()) return true;

        // not blacklisted and under whitelist
        return !excludedNames.contains(topic.getName()) && (includedNames.contains(topic.getName()) || code.equalsIgnoreCase(topic.getRegionCode()));
    }

    @Override
    public final FeedEntry linksFor(Topic topic){
        String url = null;
        try {
            // The code replaces "%s": "...ned=%s&topic=w..." with code "de" becomes
            // "...ned=de&topic=w...". A URL without a format specifier comes back unchanged, and
            // if formatting throws, the raw URL is used.
            url = String.format(topic.getUrl(), code);
        }
        catch(Exception e){
            url = topic.getUrl();
        }
        // The title gets the URL and the source gets the topic's label from toString.
        return new FeedEntry(url, topic.toString(), topic.getPriority());
    }
	
	public final String getName() {
		return name;
	}
	public final void setName(String value) {
		this.name = value;
	}
	
	public final String getCode() {
		return code;
	}
	public final void setCode(String value) {
		this.code = value;
	}
	
	public final String getProxyCode() {
		return proxyCode;
	}
	public final void setProxyCode(String value) {
		this.proxyCode = value;
	}

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final FeedEntry findLinks(SearchFeed topic, String query) {
        FeedEntry ret = null;

        // The query passes through AdUtils.urlEncode before it goes into the URL.
        String queryEncoded = android.support.v4.c.AdUtils.urlEncode(query);
        String url = null;
        try {
            // The SearchFeed URL's positional specifiers take the encoded query as %1$s and this
            // region's code as %2$s.
            url = String.format(topic.getUrl(), queryEncoded, code);
        }
        catch(Exception e){
            url = topic.getUrl();
        }

        ret = new FeedEntry(url, topic.toString(), topic.getPriority());
        return ret;
    }
	
	public final void setRowId(long l_id) { rowId = l_id; }
	
	@Override
	public final boolean equals(Object object) {
		if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        
        Region that = (Region) object;
        // Only rowId is compared, so two regions not yet stored, both with rowId 0, are equal
        // whatever their names.
        if (this.rowId != that.rowId)
            return false;
        
        return true;
	}
	
	@Override
	public final int hashCode() {
		// Only the low 32 bits of rowId are kept.
		return (int)this.rowId;
	}
	
	@Override
	public final String toString() {
		return "Region{ " +
				"name='" + name + '\'' +
				", code='" + code + '\''+
				" };"
				;
	}
}
