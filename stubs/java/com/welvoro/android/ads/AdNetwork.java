// Stand-in for the maker's ad layer: the ad network a result comes from.
package com.welvoro.android.ads;

public class AdNetwork {

    private final String name;

    AdNetwork(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
