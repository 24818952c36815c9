/*
 * Stand-in for the ad SDK's full-screen ad: no ad network is reached here, so no ad ever loads
 * or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Starts no request in this stub; the SDK's loadAd fetches an ad asynchronously.
     */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad has loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Whether an ad is loading: never. */
    public boolean isLoading() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void show() {
    }
}
