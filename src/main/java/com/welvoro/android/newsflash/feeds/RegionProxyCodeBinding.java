/*
 * Used by Region.mapValues for the "ProxyCode" column. setValue casts to String, so a null is
 * passed through to setProxyCode.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.StringProperty;

final class RegionProxyCodeBinding extends StringProperty {

	private Region region;
	
	RegionProxyCodeBinding(Region region) {
		super();
		this.region = region;
	}

	@Override
	public final void setValue(Object value) {
		String s = (String)value;
		this.region.setProxyCode(s);
	}
	
	@Override
	public final Object getValue(){
		return region.getProxyCode();
	}
}
