/*
 * Used by Region.mapValues for the "Code" column: setValue casts the value to String and calls
 * setCode, and getValue reads getCode.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class RegionCodeBinding extends StringProperty {
	
	private Region region;
	
	RegionCodeBinding(Region region) {
		super();
		this.region = region;
	}

	@Override
	public final void setValue(Object value) {
		String s = (String)value;
		this.region.setCode(s);
	}
	
	@Override
	public final Object getValue(){
		return region.getCode();
	}
}
