package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.IdProperty;

/**
 * Writes an id from the store into the Topic through setRowId. Reading is left to the IdProperty
 * base, which receives the entity.
 */
final class TopicIdBinding extends IdProperty {
	
	private Topic topic;
	
	TopicIdBinding(Topic topic, DataEntity entity){
		super(entity);
		this.topic = topic;
	}
	
	@Override
	public final void setValue(Object value) {
		Long l = (Long)value;
		topic.setRowId(l);
	}
}
