/*
 * Builds the call "javascript:AFMA_buildAdURL(<a>);" and loads it on the given object. Value a is
 * inserted unescaped, so it must already be valid argument text.
 */
package com.google.android.gms.crypto;

import android.support.v4.c.AdUtils;

final class bZ implements cJ {
    private String a;

    bZ(String buildUrlParam) {
        this.a = buildUrlParam;
    }

    @Override
    public final void a(cF webView) {
        String format = String.format("javascript:%s(%s);", new Object[]{"AFMA_buildAdURL", this.a});
        AdUtils.logVerbose("About to execute: " + format);
        webView.loadUrl(format);
    }
}
