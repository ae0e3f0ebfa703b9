/*
 * Drives the ad SDK. When probE is true, the constructor creates an interstitial and starts
 * loading it, and setUpBannerAddview puts a banner in the given layout. Counters and banner state
 * live in the shared ViewSettings. show() counts every call but shows the interstitial only on
 * every getPer()-th call, only when one is loaded and only once timer seconds have passed since
 * the last one. With probE false no ad object exists, so resume, pause and onDestroy do nothing.
 */
package base.google.view;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.LinearLayout;

import com.google.android.gms.ads.*;

public class ProbeController {
    private Activity activity;
    private int timer;
    private ViewSettings settings;
    private boolean probE;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private LinearLayout layout;
    private long lastShown;

    public ProbeController(Activity activity, int timer, ViewSettings settings, boolean probE) {
        this.activity = activity;
        this.timer = timer;
        this.settings = settings;
        this.probE = probE;
        if (probE) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(settings.getIntersID());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close keeps an ad ready, since show() skips any call where
                    // isLoaded is false.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void setUpBannerAddview(LinearLayout layout) {
        this.layout = layout;
        if (probE) {
            // Clearing first makes a second call replace the banner instead of adding another.
            layout.removeAllViews();
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(settings.getBannerID());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    settings.setBannerProbState(true);
                }
            });
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void setBannerVisibility(int visibility) {
        if (layout != null)
            layout.setVisibility(visibility);
    }

    public void show() {
        settings.setProbCount(settings.getProbCount() + 1);
        long now = SystemClock.elapsedRealtime();
        // Example with getPer 2 and timer 30: only calls 2, 4 and 6 qualify by count. If call 2
        // shows and call 4 comes 20 s later, call 4 is skipped, and call 6 shows once 30000 ms
        // have passed. A lastShown of 0 means no ad has been shown yet.
        if (probE && settings.getProbCount() % settings.getPer() == 0 && interstitialAd.isLoaded()
                && (lastShown == 0 || now - lastShown >= timer * 1000L)) {
            lastShown = now;
            settings.setInterOpenCount(settings.getInterOpenCount() + 1);
            interstitialAd.show();
        }
    }

    public void resume() {
        if (adView != null)
            adView.resume();
    }

    public void pause() {
        if (adView != null)
            adView.pause();
    }

    public void onDestroy() {
        if (adView != null)
            adView.destroy();
    }
}
