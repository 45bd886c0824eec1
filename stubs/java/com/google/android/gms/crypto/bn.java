// Stand-in for the ad SDK's internal bn (obfuscated name): the in-app purchase callback.
package com.google.android.gms.crypto;

public interface bn {
}
