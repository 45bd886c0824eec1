// Stand-in for the ad SDK's internal aF (obfuscated name): the data of an open message; only the fields this app reads.
package com.google.android.gms.crypto;

public class aF {
    public String d;
    public String e;
    public String f;
    public String g;
}
