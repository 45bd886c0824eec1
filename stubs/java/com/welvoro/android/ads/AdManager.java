// Stand-in for the maker's ad layer: makes an activity's ad controller (create is createController).
package com.welvoro.android.ads;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public AdController createController(AdHost host) {
        return new AdController(host);
    }
}
