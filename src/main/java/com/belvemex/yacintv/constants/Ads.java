/*
 * Ads: every public method checks on() first and then switches on SplashActivity.network. A view
 * that loads replaces the frame's content through show, and a failed load hides the frame. banner
 * and nativ do nothing for "is" or any other network, while interstitial runs the action in its
 * default case. The action is passed into the SDK callbacks, so the caller's next step waits until
 * the ad closes or fails.
 */
package com.belvemex.yacintv.constants;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.belvemex.yacintv.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Banner, native and interstitial ads of the network that the remote config names
 * (SplashActivity.network), with the unit ids it gives. Nothing loads unless activate_ads is
 * "true". An ad that fails to load hides its frame; an interstitial runs its action once it
 * closes, or at once when it can't be shown.
 */
public class Ads {

    /**
     * Only the exact string "true" turns ads on. equals on the literal also treats null as off.
     */
    private static boolean on() {
        return "true".equals(SplashActivity.activate_ads);
    }

    /**
     * removeAllViews keeps at most one ad in the frame, even if a frame is filled again.
     */
    private static void show(FrameLayout frame, View ad) {
        frame.removeAllViews();
        frame.addView(ad);
    }

    public static void banner(Activity activity, FrameLayout frame) {
        if (!on()) return;
        switch (SplashActivity.network) {
            case "admob":
                // The view joins the frame only once it has loaded, so the frame stays empty until
                // then.
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(SplashActivity.admob_ban);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        show(frame, adView);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // GONE also frees the frame's layout space, and nothing in this class
                        // makes the frame visible again.
                        frame.setVisibility(View.GONE);
                    }
                });
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case "fan":
                // The Facebook banner takes its unit id in the constructor and is 50 dp high.
                com.facebook.ads.AdView fanView = new com.facebook.ads.AdView(activity, SplashActivity.fan_ban, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                fanView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        show(frame, fanView);
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        frame.setVisibility(View.GONE);
                    }
                });
                fanView.loadAd();
                break;
            case "max":
                MaxAdView maxView = new MaxAdView(SplashActivity.max_ban, activity);
                maxView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        show(frame, maxView);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        frame.setVisibility(View.GONE);
                    }
                });
                maxView.loadAd();
                break;
        }
    }

    /**
     * unused: the screens pass null. ironSource has no native ad.
     */
    public static void nativ(Activity activity, Object unused, FrameLayout frame) {
        if (!on()) return;
        switch (SplashActivity.network) {
            case "admob":
                // Only the headline is shown. It is registered as the headline view before
                // setNativeAd so that the SDK ties the ad to the view.
                new AdLoader.Builder(activity, SplashActivity.admob_native).forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    show(frame, adView);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        frame.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
                break;
            case "fan":
                NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, SplashActivity.fan_native);
                nativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The SDK renders its own template 100 dp high, and that view replaces the
                        // frame's content.
                        show(frame, NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        frame.setVisibility(View.GONE);
                    }
                });
                nativeBannerAd.loadAd();
                break;
            case "max":
                MaxNativeAdLoader loader = new MaxNativeAdLoader(SplashActivity.max_native, activity);
                loader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                        // The MAX loader returns a finished view, which goes straight into the
                        // frame.
                        show(frame, view);
                    }

                    @Override
                    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        frame.setVisibility(View.GONE);
                    }
                });
                loader.loadAd();
                break;
        }
    }

    /**
     * show false runs the action without an ad.
     */
    public static void interstitial(Activity activity, boolean show, Runnable action) {
        // When the ad is skipped the action runs synchronously, before this method returns.
        if (!show || !on()) {
            action.run();
            return;
        }
        switch (SplashActivity.network) {
            case "admob":
                // The full-screen callback is set before show, so both dismissal and a failed show
                // reach the action.
                InterstitialAd.load(activity, SplashActivity.admob_int, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                action.run();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                action.run();
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        action.run();
                    }
                });
                break;
            case "fan":
                com.facebook.ads.InterstitialAd fanAd = new com.facebook.ads.InterstitialAd(activity, SplashActivity.fan_int);
                fanAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook and MAX ads are shown as soon as they load, so the action
                        // waits for the ad to close or fail.
                        fanAd.show();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        action.run();
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {
                        action.run();
                    }
                });
                fanAd.loadAd();
                break;
            case "max":
                MaxInterstitialAd maxAd = new MaxInterstitialAd(SplashActivity.max_int, activity);
                maxAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        maxAd.showAd();
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        action.run();
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        action.run();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        action.run();
                    }
                });
                maxAd.loadAd();
                break;
            case "is":
                // The ironSource listener is set globally and replaces any listener set earlier.
                // iron_int is passed as the placement name.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {
                        IronSource.showInterstitial(SplashActivity.iron_int);
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                        action.run();
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        action.run();
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError error) {
                        action.run();
                    }
                });
                IronSource.loadInterstitial();
                break;
            default:
                // With an unknown network the action runs at once.
                action.run();
        }
    }
}
