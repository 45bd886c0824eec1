// Stand-in for the ad SDK's internal cq (obfuscated name): a running ad request.
package com.google.android.gms.crypto;

public interface cq {
}
