/*
 * Swaps the typeface to Roboto Regular right after each constructor, keeping the bold or italic
 * style the inherited constructor set from attributes.
 */
package com.welvoro.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.c.AdUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Regular, keeping the text style (bold, italic) it was given.
 */
public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
        applyRoboto();
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoboto();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRoboto();
    }

    private void applyRoboto() {
        // The layout editor's preview skips the swap, so the font helper is never called there.
        if (isInEditMode()) return;
        Typeface current = getTypeface();
        // With no typeface set yet the style falls back to normal; a bold one stays bold.
        setTypeface(AdUtils.getRobotoRegular(), current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
