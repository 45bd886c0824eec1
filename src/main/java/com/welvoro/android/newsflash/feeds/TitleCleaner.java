package com.welvoro.android.newsflash.feeds;

public final class TitleCleaner {
    /**
     * Order matters: a pipe is tried before a colon, and a colon before a dash.
     */
    private static String[] SEPARATORS = new String[]{"|", ":", "-"};

    // Cuts the title at the first separator it contains
    public static String cleanTitle(String paramString) {
        // Only the first separator found in this order is used; e.g. "A - B | C" becomes "A - B".
        // A null title is returned unchanged.
        try {
            for (String str : SEPARATORS) {
                if (paramString.contains(str)) {
                    paramString = paramString.substring(0, paramString.indexOf(str));
                    break;
                }
            }
            paramString = paramString.trim();
            return paramString;
        } catch (Exception localException) {
        }
        return paramString;
    }
}
