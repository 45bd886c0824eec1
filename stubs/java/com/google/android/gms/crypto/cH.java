// Stand-in for the ad SDK's internal cH (obfuscated name): the routes of the ad script host.
package com.google.android.gms.crypto;

import java.util.HashMap;
import java.util.Map;

public final class cH {
    private final Map<String, cI> routes = new HashMap<String, cI>();
    private cJ listener;

    public void a(String route, cI handler) {
        routes.put(route, handler);
    }

    void a(cJ listener) {
        this.listener = listener;
    }
}
