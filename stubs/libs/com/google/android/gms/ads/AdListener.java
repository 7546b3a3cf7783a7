package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK AdListener (the ads API artifact is not served): the
 * callbacks of an ad view's lifecycle, each doing nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
