/*
 * Stand-in for the ad SDK's AdListener. No ad network is reached here, so no ad loads and onAdClosed()
 * is never called by the stand-ins.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
