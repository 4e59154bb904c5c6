/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no registry serves.
 * There is no ad network to ask, so a request carries nothing; the test devices are accepted and dropped.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
