/*
 * Used by Topic.mapValues for the "Active" column: setValue casts to Boolean and unboxes into
 * setActive, and getValue returns isActive.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class TopicActiveBinding extends BooleanProperty {

	private Topic topic;
	
	TopicActiveBinding(Topic topic) {
		super();
		this.topic = topic;
	}

	@Override
	public final void setValue(Object value) {
		Boolean b = (Boolean)value;
		topic.setActive(b);
	}
	
	@Override
	public final Object getValue(){
		return topic.isActive();
	}
}
