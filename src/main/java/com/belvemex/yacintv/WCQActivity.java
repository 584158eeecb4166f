/*
 * Shows a two-column grid of channels loaded as JSON from a fixed URL, with close and reload
 * buttons and ad slots. onCreate binds views, wires the buttons, then starts the first load
 * through servers(). Reload clears the list and calls servers() again, sometimes behind an
 * interstitial. One Volley queue, created on the first load, serves every later load and is
 * stopped in onDestroy. onStart fills the native and banner frames each time the screen becomes
 * visible, and onStop destroys the IronSource banner that onStart may have created.
 */
package com.belvemex.yacintv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.belvemex.yacintv.adapters.ServersAdapter;
import com.belvemex.yacintv.constants.Ads;
import com.belvemex.yacintv.constants.Config;
import com.belvemex.yacintv.models.ServersItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WCQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Config.style(this);

        setContentView(R.layout.activity_wcq);

        // Order matters: ids() must bind recyclerView and count before servers() uses them, or the
        // first load would hit null views.
        ids();
        actions();
        servers();
    }

    private RecyclerView recyclerView;
    private ServersAdapter serversAdapter;
    /**
     * The list handed to the current adapter; servers() replaces it with a new list on each load.
     */
    private ArrayList<ServersItems> serversItems;

    private TextView count;
    /**
     * Created by the first servers() call and reused afterwards, so a reload doesn't create
     * another queue.
     */
    private RequestQueue queue;

    private void ids() {
        recyclerView = findViewById(R.id.rv);
        count = findViewById(R.id.count);
    }
    private void actions() {
        // finish() waits for the zoom animation to end, so the press feedback plays before the
        // screen closes with a fade.
        findViewById(R.id.close).setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(WCQActivity.this, R.anim.zoom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation p1) {}
                @Override
                public void onAnimationEnd(Animation p1) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                @Override
                public void onAnimationRepeat(Animation p1) {}
            });
            view.startAnimation(animation);
        });

        findViewById(R.id.reload).setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(WCQActivity.this, R.anim.zoom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation p1) {}

                @Override
                public void onAnimationEnd(Animation p1) {

                    // The counter is static on SplashActivity, and channel taps in ServersAdapter
                    // bump it too, so reloads and channel taps count toward the same interstitial
                    // interval. Example: with int_interval 3, two channel taps and then a reload
                    // reach 3, the interstitial path runs, and the counter drops to 0.
                    SplashActivity.int_counter++;

                    if(SplashActivity.int_counter == SplashActivity.int_interval){
                        // On this path the reload runs only inside the callback given to
                        // Ads.interstitial; the counter is reset right after the call, not when
                        // the callback runs.
                        Ads.interstitial(WCQActivity.this, true, () -> {
                            serversItems.clear();
                            servers();
                        });
                        SplashActivity.int_counter = 0;
                    } else {
                        serversItems.clear();
                        servers();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation p1) {}
            });
            view.startAnimation(animation);
        });
    }

    /**
     * Each call rebuilds the layout manager and a new list, then loads the list again through the
     * screen's one request queue. The grid stays hidden until a response parses.
     */
    private void servers() {

        recyclerView.setHasFixedSize(true);

        // Two columns, and the lookup below gives every position span 1, so each item fills one
        // column and each row holds two items.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The grid is hidden until a response parses, so a failed load leaves it hidden rather
        // than showing stale rows.
        recyclerView.setVisibility(View.GONE);

        serversItems = new ArrayList<>();

        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, "https://channels.example/servers.json", null,
                object -> {
                    // Expects an object whose "servers" array holds entries with title, ico, link
                    // and type. getString throws if any of these keys is missing, which jumps to
                    // the catch, so no adapter is set and the grid stays hidden.
                    try {

                        // Empties the list created at the start of this call, so the response
                        // fills it from empty.
                        serversItems.clear();
                        JSONArray jsonArray = object.getJSONArray("servers");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ServersItems items = new ServersItems();

                            items.setTitle(jsonObject.getString("title"));
                            items.setIco(jsonObject.getString("ico"));
                            items.setLink(jsonObject.getString("link"));
                            items.setType(jsonObject.getString("type"));
                            serversItems.add(items);
                        }

                        // Shows the parsed total: 12 entries give "12 Channels".
                        count.setText(serversItems.size() + " Channels");

                        // Each successful load builds a new adapter over the new list, replacing
                        // the previous adapter.
                        serversAdapter = new ServersAdapter(serversItems, getApplicationContext(), WCQActivity.this);
                        recyclerView.setAdapter(serversAdapter);

                        recyclerView.setVisibility(View.VISIBLE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"e " + e, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {

                    // Network and HTTP errors end here: only a toast shows, and the grid stays
                    // hidden.
                    Toast.makeText(getApplicationContext(), e + " ", Toast.LENGTH_SHORT).show();
                }
        );
        queue.add(objectRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The native ad is requested in both branches. Only the banner source depends on the flag:
        // "is" builds an IronSource banner held in bannerLayoutIS_, and any other value goes
        // through Ads.banner.
        if(SplashActivity.network.equals("is")){
            Ads.nativ(this, null, findViewById(R.id.ad_frame_native));
            isBanner_(this, findViewById(R.id.ad_frame_banner));
        } else {
            Ads.nativ(this, null, findViewById(R.id.ad_frame_native));
            Ads.banner(this, findViewById(R.id.ad_frame_banner));
        }
    }

    /**
     * Kept in a field so onStop can destroy it. onStart creates a fresh one each time the screen
     * returns.
     */
    private IronSourceBannerLayout bannerLayoutIS_;

    @Override
    public void onStop() {
        super.onStop();
        // The banner is destroyed on every stop; the next onStart recreates and reloads it.
        if(bannerLayoutIS_ != null) IronSource.destroyBanner(bannerLayoutIS_);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cache and network dispatchers of this screen's queue when the screen is
        // destroyed.
        queue.stop();
    }

    private void isBanner_(Activity activity, FrameLayout ad_frame) {
        // Each call replaces the field, so onStop destroys the most recently created banner.
        bannerLayoutIS_ = IronSource.createBanner(activity, ISBannerSize.BANNER);

        bannerLayoutIS_.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded(){

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The frame is cleared before the banner is inserted at index 0, so only the
                // loaded banner fills it, at full width and wrapped height.
                ad_frame.removeAllViews();
                ad_frame.addView(bannerLayoutIS_, 0, layoutParams);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error){
                // On a failed load the frame is hidden, so the empty slot takes no space.
                ad_frame.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdClicked(){

            }

            @Override
            public void onBannerAdScreenPresented(){

            }

            @Override
            public void onBannerAdScreenDismissed(){
                // After the banner's full-screen view closes, the frame is emptied but stays
                // visible.
                ad_frame.removeAllViews();
            }

            @Override
            public void onBannerAdLeftApplication(){

            }
        });

        // The placement name comes from SplashActivity.iron_ban.
        IronSource.loadBanner(bannerLayoutIS_, SplashActivity.iron_ban);
    }
}
