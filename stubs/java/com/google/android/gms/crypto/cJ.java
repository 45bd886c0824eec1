// Stand-in for the ad SDK's internal cJ (obfuscated name): what runs once the ad script host has loaded.
package com.google.android.gms.crypto;

interface cJ {
    void a(cF webView);
}
