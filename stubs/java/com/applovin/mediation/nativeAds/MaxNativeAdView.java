// Stand-in for AppLovin MAX, which is not rebuilt here: only the members the app calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    MaxNativeAdView(Context context, String adUnitId) {
        super(context);
        setText("MAX native " + adUnitId);
        setBackgroundColor(Color.rgb(129, 199, 132));
    }
}
