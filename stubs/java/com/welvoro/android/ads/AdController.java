// Stand-in for the maker's ad layer: an activity's ad controller. It shows no network ad: when the host wants ads it reports so to the host and leaves the AdContainer empty.
package com.welvoro.android.ads;

public class AdController {

    private int visibilityPercent;
    private int animationPercent;
    private int maxLoadCount;
    private int height;
    private int widthPercent;
    private int retryCount;
    private boolean paused;

    AdController(AdHost host) {
        if (host.shouldShowAds())
            host.onAdResult(new AdNetwork("none"), new AdResult(0, "No ad: the ad layer is a stand-in"));
    }

    public void setVisibilityPercent(int visibilityPercent) {
        this.visibilityPercent = visibilityPercent;
    }

    public void setAnimationPercent(int animationPercent) {
        this.animationPercent = animationPercent;
    }

    public void setMaxLoadCount(int maxLoadCount) {
        this.maxLoadCount = maxLoadCount;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
