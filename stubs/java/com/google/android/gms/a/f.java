// Stand-in for the ad SDK's services availability check (obfuscated name f): no services here.
package com.google.android.gms.a;

import android.content.Context;

public final class f {
    /** 0 when the services are available; this stand-in always reports them missing (1). */
    public static int a(Context context) {
        return 1;
    }
}
