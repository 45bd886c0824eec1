package com.welvoro.android.newsflash.fragments;

/**
 * For referencing newly loaded {@code TopicFragment}
 */
interface ReadyCallback {
    /**
     * Called once the new topic fragment is ready.
     */
    void onReady();
}
