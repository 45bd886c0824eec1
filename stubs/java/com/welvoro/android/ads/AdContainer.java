// Stand-in for the maker's ad layer: the view that holds an ad; the stand-in leaves it empty.
package com.welvoro.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
