/*
 * Shows one item's title, details, referral text and image, all taken from intent extras, and
 * offers an animated close button and ads. onCreate applies the style, binds the views in ids and
 * then fills them in actions; ids must run first because actions writes into those fields. onStart
 * requests a native ad and a banner chosen by SplashActivity.network, and onStop destroys the
 * IronSource banner.
 */
package com.belvemex.yacintv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.belvemex.yacintv.constants.Ads;
import com.belvemex.yacintv.constants.Config;

public class DetailsActivity extends AppCompatActivity {

    private ImageView img;
    private TextView title, details, referral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.style(this);
        setContentView(R.layout.activity_details);
        ids();
        actions();
    }

    private void ids() {
        referral = findViewById(R.id.referral);
        title = findViewById(R.id.title);
        details = findViewById(R.id.details);
        img = findViewById(R.id.img);
    }

    private void actions() {
        // The intent must carry extras; each text and the image source is read from them by key.
        Bundle extras = getIntent().getExtras();
        title.setText(extras.getString("title"));
        details.setText(extras.getString("details"));
        referral.setText(extras.getString("referral"));

        // Glide loads the "img" string asynchronously into the view, caching on disk with its
        // automatic strategy.
        Glide.with(this).load(extras.getString("img")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(img);

        // Close waits for the zoom animation to end, then finishes with a fade.
        findViewById(R.id.close).setOnClickListener(view -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }
                public void onAnimationRepeat(Animation animation) {
                }
                public void onAnimationEnd(Animation animation) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });

            view.startAnimation(myAnim);
        });

    }

    /**
     * Ads are requested before super.onStart. SplashActivity.network must be non-null here,
     * because equals is called on it with no guard.
     */
    @Override
    public void onStart() {
        Ads.nativ(this, null, findViewById(R.id.ad_frame_native));
        if (SplashActivity.network.equals("is"))
        {
            isBanner_(this, findViewById(R.id.ad_frame_banner));
        }else {
            Ads.banner(this, findViewById(R.id.ad_frame_banner));
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Destroyed on every stop. The next onStart creates and loads a fresh banner.
        if (bannerLayoutIS_ != null)
            IronSource.destroyBanner(bannerLayoutIS_);
    }

    /**
     * Banner from the latest isBanner_ call. Null until the IronSource path has run once.
     */
    private IronSourceBannerLayout bannerLayoutIS_;
    /**
     * Creates a banner and loads it with SplashActivity.iron_ban. The listener puts the banner
     * full width at index 0 on load and hides the frame when loading fails.
     */
    private void isBanner_(Activity activity, FrameLayout ad_frame){
        bannerLayoutIS_ = IronSource.createBanner(activity, ISBannerSize.BANNER);
        bannerLayoutIS_.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Clearing first leaves only this banner in the frame.
                ad_frame.removeAllViews();
                ad_frame.addView(bannerLayoutIS_,0,layoutParams);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                ad_frame.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // When the ad's full screen closes, the frame is emptied, but the frame itself
                // stays visible.
                ad_frame.removeAllViews();
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });
        IronSource.loadBanner(bannerLayoutIS_,SplashActivity.iron_ban);
    }
}
