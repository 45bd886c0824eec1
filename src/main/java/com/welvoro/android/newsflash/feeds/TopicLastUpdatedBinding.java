/*
 * Used by Topic.mapValues for the "Date" column: setValue casts to Long and unboxes into
 * setLastUpdated, and getValue returns it.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.LongProperty;

final class TopicLastUpdatedBinding extends LongProperty {

	private Topic topic;
	
	TopicLastUpdatedBinding(Topic topic) {
        super();
		this.topic = topic;
	}

	@Override
	public final void setValue(Object value) {
		Long l = (Long)value;
		topic.setLastUpdated(l);
	}
	
	@Override
	public final Object getValue(){
		return topic.getLastUpdated();
	}
}
