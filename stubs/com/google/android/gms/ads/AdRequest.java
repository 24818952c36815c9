/*
 * Stand-in for the ad SDK's AdRequest: carries nothing, as no ad network is reached here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            // The request carries nothing in this stub, unlike the SDK's, which holds targeting
            // data.
            return new AdRequest();
        }
    }
}
