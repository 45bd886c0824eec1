// Stand-in for the ad SDK's internal bM (obfuscated name): the local ad request service; serves no ads here.
package com.google.android.gms.crypto;

import android.content.Context;

public final class bM extends bL {
    public bM(Context context, bP request, bK callback) {
        super(context, request, callback);
    }

    /** Starts the request: there is no ad service here, so nothing is fetched. */
    public void e() {
    }
}
