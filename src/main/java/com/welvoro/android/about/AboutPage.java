package com.welvoro.android.about;

/**
 * A titled part of the about screen.
 */
public class AboutPage extends AboutSection {
    protected String title;

    public String getTitle() {
        return title;
    }
}
