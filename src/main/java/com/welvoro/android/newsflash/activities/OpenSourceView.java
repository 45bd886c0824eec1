/*
 * Builds the open-source page for the about screen. It picks the pro or regular HTML resource by
 * the app's pro flag, inflates view_about and shows the text in its TextView.
 */
package com.welvoro.android.newsflash.activities;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.support.v4.c.AdUtils;
import android.view.View;
import android.widget.TextView;

import com.welvoro.android.about.AboutPage;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;

final class OpenSourceView extends AboutPage {

    OpenSourceView(AboutActivity activity) {
        this.title = AdUtils.getString(R.string.open_source);
        if(((App)App.getInstance()).isProVersion())
            this.content = Html.fromHtml(AdUtils.readRawText(R.raw.open_source_pro).toString());
        else
            this.content = Html.fromHtml(AdUtils.readRawText(R.raw.open_source).toString());

        this.view = activity.getLayoutInflater().inflate(R.layout.view_about, null);
        if (this.view != null) {
            TextView tv = (TextView) this.view.findViewById(R.id.textView1);
            tv.setText(this.content);
            // Uses scrolling movement rather than link movement, so links in this text can't be
            // clicked.
            tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv.setVerticalScrollBarEnabled(true);
            // The shared layout's feedback button gets the listener but is then hidden, so it
            // never shows on this page.
            this.view.findViewById(R.id.button_feedback).setOnClickListener(activity);
            this.view.findViewById(R.id.button_feedback).setVisibility(View.GONE);
        }
    }
}
