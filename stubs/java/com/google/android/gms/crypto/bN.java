// Stand-in for the ad SDK's internal bN (obfuscated name): the remote ad request service; serves no ads here.
package com.google.android.gms.crypto;

import android.content.Context;

public final class bN extends bL {
    public bN(Context context, bP request, bK callback) {
        super(context, request, callback);
    }
}
