/*
 * Lists the regions from the shared RegionList in a ListView styled with the app's selector. The
 * whole view is inflated and wired in onCreate, and onCreateView hands back that prebuilt root, so
 * the adapter and list exist before the system asks for the view.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.RegionList;

public class RegionFragment extends Fragment {

    /**
     * RegionAdapter reads this field for its counts and items.
     */
    RegionList regions = RegionList.getInstance();
    ListView listView;

    private RegionAdapter regionAdapter;
    private LinearLayout rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called only for its effect; the returned registry is not kept.
        NewsRegistry.getInstance();
        regionAdapter = new RegionAdapter(this);
        rootView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_region_grid, null);
        assert rootView!=null;
        // The adapter takes its context from this field, so it must be set before setAdapter
        // below.
        listView = (ListView) rootView.findViewById(android.R.id.list);
        listView.setSelector(R.drawable.option_background_selector);
        listView.setDrawSelectorOnTop(true);
        listView.setScrollingCacheEnabled(true);
        listView.setAdapter(regionAdapter);
    }
}
