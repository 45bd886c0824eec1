// Stand-in for the maker's ad layer: the activity that hosts ads (also called AdListener): only the members this app calls.
package com.welvoro.android.ads;

import android.content.Context;

public interface AdHost {
    void onAdResult(AdNetwork adNetwork, AdResult adResult);

    Context getContext();

    AdContainer getAdContainer();

    /** Keywords for the ads. */
    String[] getTabNames();

    AdConfig getAdConfig();

    boolean shouldShowAds();
}
