/*
 * Builds the about section. It formats the text of R.raw.about with values for app_name, the
 * version, a "DEBUG" marker in debug builds and the count of Id in News. It then inflates
 * view_about, shows the HTML in its TextView with clickable links, and sends feedback button
 * clicks to the AboutActivity.
 */
package com.welvoro.android.newsflash.activities;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.support.v4.c.AdUtils;
import android.widget.TextView;

import com.welvoro.android.about.AboutSection;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.info.AppInfo;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;

final class AboutView extends AboutSection {

    AboutView(AboutActivity activity) {
        DataStore dataStore = ((App)App.getInstance()).getDataStore();
        // Fourth format argument; the raw text must not refer to more than these four arguments,
        // in this order.
        int newsCount = dataStore.table("News").count("Id");

        String text = AdUtils.readRawText(R.raw.about).toString();
        this.content = Html.fromHtml(String.format(text ,
                AdUtils.getString(R.string.app_name),
                AppInfo.getInstance().getVersion(),
                AppInfo.getInstance().isDebug() ? "DEBUG" : "",
                newsCount));
        this.view = activity.getLayoutInflater().inflate(R.layout.view_about, null);
        // The text and button are wired only when inflation produced a view.
        if(this.view != null){
            TextView tv = (TextView)this.view.findViewById(R.id.textView1);
            tv.setText(content);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setVerticalScrollBarEnabled(true);

            this.view.findViewById(R.id.button_feedback).setOnClickListener(activity);
        }
    }

}
