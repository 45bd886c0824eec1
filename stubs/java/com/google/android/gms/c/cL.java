// Stand-in for the ad SDK's internal cL: the one method that its rounds implement.
package com.google.android.gms.c;

/**
 * One round over a shared state.
 */
interface cL {
    void a(byte[] input, byte[] output);
}
