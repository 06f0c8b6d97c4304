package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for play-services-ads' publisher ad request, which is not served here.
 */
public class PublisherAdRequest {

    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
