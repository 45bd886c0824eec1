/*
 * Used by Region.mapValues for the "Name" column: setValue casts to String and calls setName, and
 * getValue returns getName.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class RegionNameBinding extends StringProperty {

	private Region region;
	
	RegionNameBinding(Region region) {
		super();
		this.region = region;
	}

	@Override
	public final void setValue(Object value) {
		String s = (String)value;
		this.region.setName(s);
	}
	
	@Override
	public final Object getValue(){
		return region.getName();
	}
}
