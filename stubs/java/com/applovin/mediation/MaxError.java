// Stand-in for AppLovin MAX, which is not rebuilt here: only the members the app calls.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    /** Delivers ad through onLoaded, or the failure when the ad unit id is empty. */
    static void load(String adUnitId, java.util.function.Consumer<MaxAd> onLoaded, java.util.function.BiConsumer<String, MaxError> onFailed) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) onFailed.accept(adUnitId, () -> "empty ad unit id");
            else onLoaded.accept(() -> adUnitId);
        });
    }
}
