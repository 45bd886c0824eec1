// Stand-in for the ad SDK's internal ci (obfuscated name): an ad response; only the fields this app reads.
package com.google.android.gms.crypto;

public class ci {
    public cn o;
    public String i;
    public co l;
}
