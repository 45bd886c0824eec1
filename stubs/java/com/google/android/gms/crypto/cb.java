// Stand-in for the ad SDK's internal cb (obfuscated name): an ad request's script handlers.
package com.google.android.gms.crypto;

final class cb {
    final cI a = new cI() {};
    final cI b = new cI() {};
    private cF webView;

    void a(cF webView) {
        this.webView = webView;
    }
}
