// Stand-in for AppLovin MAX, which is not rebuilt here: only the members the app calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** showAd() closes at once. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.load(adUnitId, loaded -> {
            ad = loaded;
            listener.onAdLoaded(loaded);
        }, listener::onAdLoadFailed);
    }

    /**
     * Toasts and reports onAdHidden at once; MAX shows a full-screen ad and reports onAdHidden
     * only when it is dismissed.
     */
    public void showAd() {
        Toast.makeText(activity, "MAX interstitial", Toast.LENGTH_SHORT).show();
        listener.onAdHidden(ad);
    }
}
