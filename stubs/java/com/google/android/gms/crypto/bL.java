// Stand-in for the ad SDK's internal bL (obfuscated name): an ad request that reports to its callback.
package com.google.android.gms.crypto;

import android.content.Context;

public abstract class bL implements cq {
    final Context context;
    final bP request;
    final bK callback;

    bL(Context context, bP request, bK callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }
}
