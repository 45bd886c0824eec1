// Stand-in for the ad SDK's internal r (obfuscated name): an ad size.
package com.google.android.gms.crypto;

public class r {
}
