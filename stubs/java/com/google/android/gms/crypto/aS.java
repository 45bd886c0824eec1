// Stand-in for the ad SDK's internal aS (obfuscated name): the ad whose overlay an open message closes.
package com.google.android.gms.crypto;

public interface aS {
    void q();
}
