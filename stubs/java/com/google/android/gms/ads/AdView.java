// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Shows a plain "AdMob banner" placeholder once loaded. */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight(size.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.load(adUnitId, () -> {
            setText("AdMob banner " + adUnitId);
            setBackgroundColor(Color.rgb(255, 224, 130));
            listener.onAdLoaded();
        }, listener);
    }
}
