// Stand-in for the ad SDK's internal cl (obfuscated name): the ad session.
package com.google.android.gms.crypto;

public final class cl {
    public static String a = "";
}
