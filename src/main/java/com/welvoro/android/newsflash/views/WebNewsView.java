package com.welvoro.android.newsflash.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.c.AdUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.fragments.BaseWebNewsFragment;

/**
 * The reader's web view. Pages open inside it; the page being loaded becomes the fragment's uri
 * (what share and the device browser use) and the load progress shows in the activity's window
 * progress bar.
 */
public class WebNewsView extends WebView {

    public WebNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupWebView(final BaseWebNewsFragment fragment, AppSettings settings) {
        WebSettings webSettings = getSettings();
        AdUtils.configureWebSettings(getContext(), webSettings);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(settings.getBrowserTextSize());

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                fragment.setUri(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Activity activity = fragment.getActivity();
                // The window's progress runs from 0 to 10000.
                if (activity != null) activity.setProgress(progress * 100);
            }
        });
    }
}
