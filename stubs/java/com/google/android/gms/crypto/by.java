// Stand-in for the ad SDK's internal by (obfuscated name): the in-app purchase listener.
package com.google.android.gms.crypto;

public interface by {
}
