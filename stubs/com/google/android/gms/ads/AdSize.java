package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' ad sizes, which are not served here.
 */
public class AdSize {
    /**
     * BANNER has no dimensions, unlike the library.
     */
    public static final AdSize BANNER = new AdSize();
}
