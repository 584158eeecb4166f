// Stand-in for Meta Audience Network, which is not rebuilt here: only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Shows a plain "Audience Network banner" placeholder once loaded. */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Ad.load(this, placementId, listener, () -> {
            setText("Audience Network banner " + placementId);
            setBackgroundColor(Color.rgb(144, 202, 249));
        });
    }
}
