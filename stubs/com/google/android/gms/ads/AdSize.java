// Stand-in for the ad SDK (see README.md).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * This BANNER has no size; the SDK's is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
