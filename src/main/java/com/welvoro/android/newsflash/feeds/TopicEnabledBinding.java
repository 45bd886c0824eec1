/*
 * Used by Topic.mapValues for the "Enabled" column: setValue casts to Boolean and unboxes into
 * setEnabled, and getValue returns isEnabled.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class TopicEnabledBinding extends BooleanProperty {

	private Topic topic;
	
	TopicEnabledBinding(Topic topic) {
        super();
		this.topic = topic;
	}

	@Override
	public final void setValue(Object value) {
		Boolean b = (Boolean)value;
		topic.setEnabled(b);
	}
	
	@Override
	public final Object getValue(){
		return topic.isEnabled();
	}
}
