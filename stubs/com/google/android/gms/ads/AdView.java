// Stand-in for the ad SDK (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView that shows its unit id as text, unlike the real AdView, a ViewGroup that renders a
 * fetched ad.
 */
public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String unitId) {
        setText(unitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once; the real AdView loads over the network and reports later.
     */
    public void loadAd(AdRequest request) {
        listener.onAdLoaded();
    }

    public void pause() {
        setEnabled(false);
    }

    public void resume() {
        setEnabled(true);
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
