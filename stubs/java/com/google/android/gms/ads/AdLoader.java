// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Ignores the request and fetches nothing, unlike AdMob: a NativeAd headlined with the unit id
     * goes to the forNativeAd listener.
     */
    public void loadAd(AdRequest request) {
        AdRequest.load(builder.adUnitId, () -> builder.onLoaded.onNativeAdLoaded(new NativeAd("AdMob native " + builder.adUnitId)), builder.listener);
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
