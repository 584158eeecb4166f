// Stand-in for the ironSource mediation SDK, which is not rebuilt here: only the members the app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Loads fail while the app key given to init is empty, and a banner also with an empty placement;
 * an interstitial closes as soon as it is shown.
 */
public class IronSource {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String appKey = "";
    private static Context context;
    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        IronSource.appKey = appKey == null ? "" : appKey;
        context = activity.getApplicationContext();
        main.post(listener::onInitializationComplete);
    }

    /**
     * The size is ignored here, whereas ironSource sizes the banner by it.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        main.post(() -> {
            if (appKey.isEmpty() || placementName == null || placementName.isEmpty()) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(501, "no app key or placement"));
            } else {
                TextView ad = new TextView(banner.getContext());
                ad.setText("ironSource banner " + placementName);
                ad.setBackgroundColor(Color.rgb(206, 147, 216));
                banner.addView(ad);
                banner.listener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        main.post(() -> {
            if (appKey.isEmpty()) interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(501, "no app key"));
            else interstitialListener.onInterstitialAdReady();
        });
    }

    /**
     * Ignores the placement name and opens no ad screen, unlike ironSource, which presents a
     * full-screen ad first: here a toast shows and the closed callback fires at once.
     */
    public static void showInterstitial(String placementName) {
        Toast.makeText(context, "ironSource interstitial", Toast.LENGTH_SHORT).show();
        interstitialListener.onInterstitialAdClosed();
    }
}
