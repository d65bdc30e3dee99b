/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), written for this app from
 * its callers. Ads are not rebuilt: the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        // the test device id is for the ad network, which is not here
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
