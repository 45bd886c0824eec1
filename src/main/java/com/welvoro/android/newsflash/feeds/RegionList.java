/*
 * A list of regions that the data layer fills: newEntity supplies a blank Region to populate, and
 * addEntity casts it and appends it. getInstance returns one shared list, though the
 * package-private constructor allows other lists.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;

import java.util.LinkedList;

public final class RegionList extends LinkedList implements EntityList {
	
	private static final RegionList instance = new RegionList();
	
	RegionList(){}
	
	public static final RegionList getInstance(){
		return instance;
	}
	
	@Override
	public final boolean addEntity(DataEntity dataEntity) {
		return super.add((Region)dataEntity);
	}

	@Override
	public final DataEntity newEntity() {
		return new Region();
	}
}
