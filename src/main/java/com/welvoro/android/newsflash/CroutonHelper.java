/*
 * Shows a message as a red bar across the top of an activity's content view, then removes it after
 * a delay. show hands the work to the main looper, so it can be called from any thread. showNow
 * builds and adds the bar. dismissAll removes every bar still showing, finding them by the shared
 * TAG object.
 */
package com.welvoro.android.newsflash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows short messages as a bar over the top of the activity's content.
 */
public final class CroutonHelper {
    /**
     * The class object serves only as a marker: dismissAll compares tags with ==, so it matches
     * only views that showNow tagged.
     */
    private static final Object TAG = CroutonHelper.class;

    private CroutonHelper() {}

    /** Queues the message, shown for about three seconds, longer for a larger duration code. */
    public static void show(final Activity activity, final String message, final int duration) {
        // Posting to the main looper lets background threads call show, since views may only be
        // added on the UI thread; the bar appears once the current main-thread work is done.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showNow(activity, message, duration);
            }
        });
    }

    private static void showNow(final Activity activity, String message, int duration) {
        final TextView bar = new TextView(activity);
        bar.setTag(TAG);
        bar.setText(message);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(16, 16, 16, 16);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFFCC0000);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The bar stays for 3000 * (duration + 1) ms: duration 0 gives 3 s and duration 1 gives 6
        // s. The content view is looked up again when the delay ends.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(bar);
            }
        }, 3000 * (duration + 1));
    }

    public static void dismissAll(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The loop walks backwards so that removing a child does not shift the indices still to
        // visit; with children 0 to 2, removing 2 leaves 0 and 1 in place.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child.getTag() == TAG) content.removeViewAt(i);
        }
    }
}
