/*
 * Builds the about screen in code as one vertical column: the about view, a heading taken from the
 * open-source view, then that view itself. onClick opens a chooser for an e-mail whose subject
 * joins the app name and version.
 */
package com.welvoro.android.newsflash.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.c.AdUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvoro.android.info.AppInfo;
import com.welvoro.android.newsflash.R;

/**
 * The about screen: the app's section, then the open-source page; the feedback button starts an
 * e-mail.
 */
public class AboutActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.addView(new AboutView(this).getView());
        OpenSourceView openSource = new OpenSourceView(this);
        TextView title = new TextView(this);
        title.setText(openSource.getTitle());
        title.setPadding(32, 16, 32, 0);
        title.setTextAppearance(android.R.style.TextAppearance_Medium);
        pages.addView(title);
        pages.addView(openSource.getView());
        // The column can be taller than the screen, so it goes inside a ScrollView, which holds a
        // single child; that is why the pages sit in one LinearLayout.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
    }

    @Override
    public void onClick(View view) {
        // With a bare mailto: uri the user fills in the recipient. The subject is the app name, a
        // space, then the version.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, AdUtils.getString(R.string.app_name) + " " + AppInfo.getInstance().getVersion());
        // The chooser lets the user pick the mail app, with the feedback string as its title.
        startActivity(Intent.createChooser(intent, AdUtils.getString(R.string.feedback)));
    }
}
