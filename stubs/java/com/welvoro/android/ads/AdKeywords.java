// Stand-in for the maker's ad layer: builds ad keywords.
package com.welvoro.android.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AdKeywords {

    /** The words of text (split at separator), then the terms. */
    public static String[] build(String text, String separator, String... terms) {
        List<String> keywords = new ArrayList<>();
        if (text != null) {
            for (String word : text.split(Pattern.quote(separator))) {
                if (!word.isEmpty()) keywords.add(word);
            }
        }
        for (String term : terms) keywords.add(term);
        return keywords.toArray(new String[0]);
    }
}
