// Stand-in for the ad SDK's internal bP (obfuscated name): an ad request; only the fields this app reads.
package com.google.android.gms.crypto;

public class bP {
    public cm l;
}
