// Stand-in for AppLovin MAX, which is not rebuilt here: only the members the app calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** Shows a plain "MAX banner" placeholder once loaded. */
public class MaxAdView extends TextView {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.load(adUnitId, ad -> {
            setText("MAX banner " + adUnitId);
            setBackgroundColor(Color.rgb(165, 214, 167));
            listener.onAdLoaded(ad);
        }, listener::onAdLoadFailed);
    }
}
