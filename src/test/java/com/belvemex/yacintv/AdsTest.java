/*
 * These Robolectric tests drive Ads through real screens. AppCase.config sets SplashActivity's
 * static ad fields, and settle runs the main looper until the SDK callbacks arrive. The cases
 * cover MAX ads filling both frames and a counted tap going through the interstitial, ads switched
 * off, failed loads for each network, and an ironSource banner built by a screen.
 */
package com.belvemex.yacintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.belvemex.yacintv.constants.Ads;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class AdsTest extends AppCase {

    @Test
    public void aScreenShowsBannerAndNativeAndTheCountedTapGoesThroughTheInterstitial() throws Exception {
        config("max", "true");
        // With an interval of 1 the first counted tap should reach the interstitial. The assertion
        // below expects the counter to be back at 0 afterwards.
        SplashActivity.int_interval = 1;
        MainActivity main = open(MainActivity.class, new Intent());
        FrameLayout banner = main.findViewById(R.id.ad_frame_banner), nativ = main.findViewById(R.id.ad_frame_native);
        // This waits up to 10 s for each frame to hold exactly one view.
        settle(() -> banner.getChildCount() == 1 && nativ.getChildCount() == 1);

        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertTrue(nativ.getChildAt(0) instanceof MaxNativeAdView);
        click(main.findViewById(R.id.watch));
        assertEquals(WCQActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, SplashActivity.int_counter);
        // The latest toast reading "MAX interstitial" is the check here that the interstitial path
        // was taken before WCQActivity started.
        assertEquals("MAX interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsOffLoadNothingAndRunTheActionAtOnce() throws Exception {
        config("admob", "false");
        DetailsActivity details = open(DetailsActivity.class, new Intent().putExtra("title", "News"));
        AtomicInteger runs = new AtomicInteger();
        // With ads off the action runs synchronously, so runs is already 1 without any looper
        // idling.
        Ads.interstitial(details, true, runs::incrementAndGet);
        assertEquals(1, runs.get());

        // Idling for a second gives any load time to finish, so the empty frames show that nothing
        // was loaded.
        idle(1000);
        assertEquals(0, ((FrameLayout) details.findViewById(R.id.ad_frame_banner)).getChildCount());
        assertEquals(0, ((FrameLayout) details.findViewById(R.id.ad_frame_native)).getChildCount());
    }

    @Test
    public void aFailedLoadHidesTheFrameOrRunsTheAction() throws Exception {
        for (String network : new String[] {"admob", "fan", "max"}) {
            config(network, "true");
            // The network's three unit ids are blanked by reflection. Field names are built as
            // network plus suffix, so "fan" plus "_int" names fan_int.
            for (String unit : new String[] {"_ban", "_native", "_int"}) SplashActivity.class.getField(network + unit).set(null, "");
            DetailsActivity details = open(DetailsActivity.class, new Intent().putExtra("title", "News"));
            AtomicInteger runs = new AtomicInteger();
            Ads.interstitial(details, true, runs::incrementAndGet);
            // This waits for both the action and the hidden native frame, and the banner frame is
            // checked after that.
            settle(() -> runs.get() == 1 && details.findViewById(R.id.ad_frame_native).getVisibility() == View.GONE);

            assertEquals(network, 1, runs.get());
            assertEquals(network, View.GONE, details.findViewById(R.id.ad_frame_banner).getVisibility());
            assertEquals(network, View.GONE, details.findViewById(R.id.ad_frame_native).getVisibility());
        }
    }

    @Test
    public void ironSourceBannersAreBuiltByTheScreens() throws Exception {
        config("is", "true");
        // IronSource is initialised with a throwaway activity and iron_key before the screen
        // opens.
        IronSource.init(Robolectric.buildActivity(Activity.class).get(), SplashActivity.iron_key, () -> {
        });
        WCQActivity live = open(WCQActivity.class, new Intent());
        FrameLayout banner = live.findViewById(R.id.ad_frame_banner);
        settle(() -> banner.getChildCount() == 1);

        // Ads.banner has no "is" case, so this IronSourceBannerLayout must have been built by the
        // screen itself.
        assertTrue(banner.getChildAt(0) instanceof IronSourceBannerLayout);
    }
}
