// Stand-in for the ad SDK's internal cF (obfuscated name): the web view that hosts the ad script.
package com.google.android.gms.crypto;

import android.content.Context;
import android.webkit.WebView;

public class cF extends WebView {
    private final cH client = new cH();

    private cF(Context context) {
        super(context);
    }

    public static cF a(Context context, r size, boolean flag, boolean flag2, Object listener, cm version) {
        return new cF(context);
    }

    public cH f() {
        return client;
    }
}
