/*
 * Feeds a ListView with the regions held by its owning RegionFragment and draws each one as a
 * RegionCardView. It reads the owner's regions and listView fields on every call and keeps no copy
 * of its own, so counts and items always follow the owner's current list.
 */
package com.welvoro.android.newsflash.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvoro.android.newsflash.feeds.Region;
import com.welvoro.android.newsflash.views.RegionCardView;

final class RegionAdapter extends BaseAdapter {


    private RegionFragment owner;

    RegionAdapter(RegionFragment regionFragment) {
        owner = regionFragment;
    }

    @Override
    public final int getCount() {
        return owner.regions.size();
    }

    @Override
    public final Object getItem(int i) {
        return owner.regions.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Row ids are just positions, e.g. the third region gets id 2.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Region region = (Region) getItem(i);
        // A recycled view is cast to RegionCardView because this adapter creates no other view
        // type. The owner's listView must already be set, since it supplies the context.
        RegionCardView regionCardView = (RegionCardView) (view != null ? view : new RegionCardView(owner.listView.getContext(), null));
        regionCardView.bindRegion(region);
        return regionCardView;
    }
}
