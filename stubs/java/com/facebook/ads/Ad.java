// Stand-in for Meta Audience Network, which is not rebuilt here: only the members the app calls.
package com.facebook.ads;

public interface Ad {
    /** Delivers the ad through onAdLoaded, or onError when the placement id is empty. */
    static void load(Ad ad, String placementId, AdListener listener, Runnable onLoaded) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError("empty placement id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
