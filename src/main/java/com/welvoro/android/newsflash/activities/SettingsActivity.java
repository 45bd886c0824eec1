package com.welvoro.android.newsflash.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welvoro.android.newsflash.fragments.PreferencesFragment;

/**
 * Hosts the settings screen. Leaving it reports RESULT_OK, so the main screen takes up changes.
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
