/*
 * Tests the settings screen and the about screen. The settings test reads the current values from
 * AppSettings, opens SettingsActivity, finds its PreferenceFragment in the content view, and
 * compares each preference with the setting under the same key. It then changes every preference
 * and reads the settings back, showing that edits take effect at once. The about test stores two
 * news items, reads the screen's texts in view order, checks the feedback button's mail intent,
 * and finds the open source text by its heading.
 */
package com.welvoro.android.newsflash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.c.AdUtils;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 12: the settings screen and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    private final App app = (App) App.getInstance();
    /**
     * The settings object is taken from the same App instance that the activities read, so changes
     * made on screen show up through it.
     */
    private final AppSettings settings = app.getSettings();

    @Test
    public void settingsScreenShowsAndEditsTheValuesTheAppReads() {
        // The values are captured before the activity is built, so the comparison is with what the
        // app held before the screen existed.
        long interval = settings.getRefreshInterval();
        String agent = settings.getBrowserUserAgent();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // settle runs pending work so the preference fragment is attached before findFragmentById
        // looks it up.
        AppHost.settle();
        PreferenceFragment screen = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference refresh = (ListPreference) screen.findPreference("refreshInterval");
        ListPreference userAgent = (ListPreference) screen.findPreference("browserUserAgent");
        CheckBoxPreference readNews = (CheckBoxPreference) screen.findPreference("showReadNews");
        CheckBoxPreference images = (CheckBoxPreference) screen.findPreference("showNewsImages");
        CheckBoxPreference inlineGrid = (CheckBoxPreference) screen.findPreference("showInlineNewsGrid");
        // ListPreference holds strings, so the long interval is compared as its decimal text. The
        // user agent setting holds a label, the same kind of text AdUtils.getUserAgentLabel
        // returns.
        assertEquals(String.valueOf(interval), refresh.getValue());
        assertEquals(agent, userAgent.getValue());
        assertEquals(settings.getShowReadNews(), readNews.isChecked());
        assertEquals(settings.getShowNewsImages(), images.isChecked());
        assertEquals(settings.getShowInlineNewsGrid(), inlineGrid.isChecked());

        // Each checkbox is flipped rather than set, so the test changes it whatever its starting
        // value. The string "3600000" is read back from the settings as the number 3600000.
        refresh.setValue("3600000");
        userAgent.setValue(AdUtils.getUserAgentLabel(2));
        readNews.setChecked(!readNews.isChecked());
        images.setChecked(!images.isChecked());
        inlineGrid.setChecked(!inlineGrid.isChecked());
        assertEquals(3600000, settings.getRefreshInterval());
        assertEquals(AdUtils.getUserAgentLabel(2), settings.getBrowserUserAgent());
        assertEquals(readNews.isChecked(), settings.getShowReadNews());
        assertEquals(images.isChecked(), settings.getShowNewsImages());
        assertEquals(inlineGrid.isChecked(), settings.getShowInlineNewsGrid());
    }

    @Test
    public void aboutShowsNameVersionAndNewsCountSendsFeedbackAndShowsTheFreeOpenSourceText() {
        AppHost.storeNews("Top Stories", "Winter storm closes schools", "Harbor Ledger", 1);
        AppHost.storeNews("World", "Talks resume in Geneva", "Harbor Ledger", 1);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first text holds the name, the version and the stored count. The count is 2 here
        // because one item was stored under each of two topics, and both are counted.
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        String about = texts.get(0);
        assertTrue(about.contains("Newsflash"));
        assertTrue(about.contains("Version 3.0"));
        assertTrue(about.contains("News stored on this device: 2"));

        activity.findViewById(R.id.button_feedback).performClick();
        // The feedback intent is wrapped in EXTRA_INTENT; inside it is an ACTION_SENDTO whose data
        // is exactly "mailto:".
        Intent feedback = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());

        // The open source body is the text that comes right after the heading equal to the
        // open_source string. It must end with the free version notice followed by two newlines.
        int openSource = texts.indexOf(AdUtils.getString(R.string.open_source));
        assertTrue(texts.get(openSource + 1).endsWith("This free version shows ads.\n\n"));
    }
}
