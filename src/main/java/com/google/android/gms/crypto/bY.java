/*
 * Creates an object with cF.a using request field l, hides its drawing, hands it to handler c,
 * then binds the "/invalidRequest", "/loadAdURL" and "/log" paths and listener d on its client
 * from f(). Only after that does run load URL e, so the bindings exist before loading starts.
 */
package com.google.android.gms.crypto;

import android.content.Context;
import android.support.v4.c.AdUtils;

final class bY implements Runnable {
    private Context a;
    private bP b;
    private cb c;
    private cJ d;
    private String e;

    bY(Context context, bP request, cb handler, cJ jsListener, String url) {
        this.a = context;
        this.b = request;
        this.c = handler;
        this.d = jsListener;
        this.e = url;
    }

    @Override
    public final void run() {
        cF webView = cF.a(this.a, new r(), false, false, null, this.b.l);
        webView.setWillNotDraw(true);
        this.c.a(webView);
        cH client = webView.f();
        client.a("/invalidRequest", this.c.a);
        client.a("/loadAdURL", this.c.b);
        client.a("/log", O.g);
        client.a(this.d);
        AdUtils.logDebug("Loading the JS library.");
        webView.loadUrl(this.e);
    }
}
