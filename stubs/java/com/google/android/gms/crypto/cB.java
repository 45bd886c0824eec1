// Stand-in for the ad SDK's internal cB (obfuscated name): a tracking-url ping; sends nothing here.
package com.google.android.gms.crypto;

import android.content.Context;
import android.support.v4.c.AdUtils;

public final class cB {
    private final String url;

    public cB(Context context, String sdkVersion, String url) {
        this.url = url;
    }

    /** Would request the url; there is no ad network here. */
    public void e() {
        AdUtils.logVerbose("Not pinging: " + url);
    }
}
