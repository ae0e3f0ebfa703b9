// Stand-in for the ad SDK (see README.md).
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
