// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Delivers a placeholder ad through onLoaded, or fails when the unit id is empty. */
    static void load(String adUnitId, Runnable onLoaded, AdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) listener.onAdFailedToLoad(new LoadAdError("empty ad unit id"));
            else onLoaded.run();
        });
    }
}
