/*
 * Used by Region.mapValues for the "Enabled" column. setValue casts to Boolean and unboxes into
 * setEnabled, so a null value throws NullPointerException.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.BooleanProperty;

final class RegionEnabledBinding extends BooleanProperty {
	
	private Region region;
	
	RegionEnabledBinding(Region region) {
		super();
		this.region = region;
	}

	@Override
	public final void setValue(Object value) {
		Boolean b = (Boolean)value;
		region.setEnabled(b);
	}
	
	@Override
	public final Object getValue(){
		return region.isEnabled();
	}
}
