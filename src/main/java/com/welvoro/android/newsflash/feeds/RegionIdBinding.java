/*
 * Writes an id from the store into the Region through setRowId. Reading is left to the IdProperty
 * base, which receives the entity.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.IdProperty;

final class RegionIdBinding extends IdProperty {
	
	private Region region;
	
	RegionIdBinding(Region region, DataEntity entity){
		super(entity);
		this.region = region;
	}
	
	@Override
	public final void setValue(Object value) {
		Long l = (Long)value;
		region.setRowId(l);
	}
}
