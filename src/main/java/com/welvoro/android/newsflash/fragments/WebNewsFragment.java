package com.welvoro.android.newsflash.fragments;

import com.welvoro.android.newsflash.R;

/**
 * Plain article reader that keeps all base behaviour and uses the fragment_webnews layout.
 */
public class WebNewsFragment extends BaseWebNewsFragment {

    @Override
    final int getLayoutId() {
        return R.layout.fragment_webnews;
    }
}
