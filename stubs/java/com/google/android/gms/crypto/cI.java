// Stand-in for the ad SDK's internal cI (obfuscated name): a handler of the script messages a route receives.
package com.google.android.gms.crypto;

public interface cI {
}
