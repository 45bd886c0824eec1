package com.welvoro.android.about;

import android.view.View;

/**
 * A part of the about screen: its text and the view that shows it.
 */
public class AboutSection {
    protected CharSequence content;
    protected View view;

    public View getView() {
        return view;
    }
}
