// Stand-in for the ad SDK's internal cn (obfuscated name): the query data of an ad response.
package com.google.android.gms.crypto;

public class cn {
    public String f;
}
