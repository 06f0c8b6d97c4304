package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' ad request, which is not served here.
 */
public class AdRequest {

    public static class Builder {

        /**
         * The deviceId is dropped, unlike the library, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
