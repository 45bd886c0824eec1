// Stand-in for the ad SDK's internal bm (obfuscated name): the in-app purchase manager.
package com.google.android.gms.crypto;

public interface bm {
}
