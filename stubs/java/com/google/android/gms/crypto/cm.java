// Stand-in for the ad SDK's internal cm (obfuscated name): the SDK version an ad request carries.
package com.google.android.gms.crypto;

public class cm {
    /** Whether the request is served by the local service. */
    public boolean f;
}
