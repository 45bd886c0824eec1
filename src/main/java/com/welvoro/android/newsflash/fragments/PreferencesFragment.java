/*
 * Shows the app's settings screen by inflating the preference hierarchy from the preferences XML
 * resource when the fragment is created.
 */
package com.welvoro.android.newsflash.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.welvoro.android.newsflash.R;

public final class PreferencesFragment extends PreferenceFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

}
