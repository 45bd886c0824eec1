// Stand-in for the ad SDK's internal bK (obfuscated name): the callback of an ad request.
package com.google.android.gms.crypto;

public interface bK {
}
