// Stand-in for Meta Audience Network, which is not rebuilt here: only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** show() closes at once. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Ad.load(this, placementId, listener, () -> {
        });
    }

    public boolean show() {
        Toast.makeText(context, "Audience Network interstitial", Toast.LENGTH_SHORT).show();
        listener.onInterstitialDismissed(this);
        return true;
    }
}
