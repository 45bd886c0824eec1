// Stand-in for the ad SDK's internal co (obfuscated name): the ad network of an ad response.
package com.google.android.gms.crypto;

public class co {
    public String b;
    public String d;
}
