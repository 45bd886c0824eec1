// Stand-in for the ad SDK's object wrapper reader (obfuscated name b).
package com.google.android.gms.b;

import android.os.IBinder;

public final class b {
    /** The wrapper that a binder read from a parcel is, or null. */
    public static a_2 a(IBinder binder) {
        return binder instanceof a_2 ? (a_2) binder : null;
    }
}
