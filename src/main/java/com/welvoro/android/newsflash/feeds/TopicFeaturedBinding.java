/*
 * Used by Topic.mapValues for the "ExactMatch" column, which holds the featured flag, through
 * setFeatured and isFeatured.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class TopicFeaturedBinding extends BooleanProperty {

	private Topic topic;
	
	TopicFeaturedBinding(Topic topic) {
        super();
		this.topic = topic;
	}

	@Override
	public final void setValue(Object value) {
		Boolean b = (Boolean)value;
		topic.setFeatured(b);
	}
	
	@Override
	public final Object getValue(){
		return topic.isFeatured();
	}
}
