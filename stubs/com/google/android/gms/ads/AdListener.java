package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' ad listener, which is not served here.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
