/*
 * Shortens headlines by cutting them at a separator and trimming the rest.
 */
package com.welvoro.android.newsflash.feeds;

public final class TitleCleaner {
    private static String[] SEPARATORS = new String[]{"|", ":", "-"};

    // Cuts the title at the first separator it contains
    public static String cleanTitle(String title) {
        try {
            // Separators are tried in the order |, :, - and the first one present wins, so "Rates
            // rise - Markets: Daily" becomes "Rates rise - Markets".
            for (String separator : SEPARATORS) {
                if (title.contains(separator)) {
                    title = title.substring(0, title.indexOf(separator));
                    break;
                }
            }
            title = title.trim();
            return title;
        } catch (Exception ignored) {
        }
        // A null title throws inside the try and comes back unchanged as null.
        return title;
    }
}
