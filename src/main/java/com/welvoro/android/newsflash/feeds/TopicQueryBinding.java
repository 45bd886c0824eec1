/*
 * Used by Topic.mapValues for the "Query" column, whose flag FeedDatabase selects on to keep user
 * queries across version changes.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class TopicQueryBinding extends BooleanProperty {

	private Topic topic;
	
	TopicQueryBinding(Topic topic) {
        super();
		this.topic = topic;
	}

	@Override
	public final void setValue(Object value) {
		Boolean b = (Boolean)value;
		topic.setQuery(b);
	}
	
	@Override
	public final Object getValue(){
		return topic.isQuery();
	}
}
