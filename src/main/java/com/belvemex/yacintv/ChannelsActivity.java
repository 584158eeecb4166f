/*
 * Shows a searchable three-column grid of channels read from a JSON array kept in shared
 * preferences, and opens the player for the tapped channel. onCreate sets up the grid and its tap
 * handler, jsonTogson fills allData and the adapter, and actions wires search, reload and close.
 * The all flag and searchData record whether the grid shows every channel or a filtered subset,
 * which goTo needs to map a tapped position back into allData. Taps and reloads advance a static
 * counter on SplashActivity; when it reaches int_interval, an interstitial runs first and the
 * counter resets to zero.
 */
package com.belvemex.yacintv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.safedk.android.utils.Logger;
import com.belvemex.yacintv.adapters.ChannelsAdapter;
import com.belvemex.yacintv.constants.Ads;
import com.belvemex.yacintv.constants.Config;
import com.belvemex.yacintv.constants.RecyclerTouchListener;
import com.belvemex.yacintv.constants.SharedPrefManager;
import com.belvemex.yacintv.models.ChannelsData;
import com.belvemex.yacintv.models.ChannelsResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelsActivity extends AppCompatActivity {

    ProgressDialog loading;
    TextView title;
    ChannelsAdapter adapter;
    /**
     * Full channel list from the last successful jsonTogson call. goTo's key is always an index
     * into this list.
     */
    List<ChannelsData> allData = new ArrayList<>();
    SharedPrefManager sharedPrefManager;

    TextView count;
    /**
     * Index in allData of the channel most recently opened by goTo.
     */
    int key;
    /**
     * True while the grid shows allData in order, false while it shows searchData. goTo picks its
     * index mapping from this.
     */
    boolean all = true;
    /**
     * Filtered results in grid order. Null until the first non-empty query.
     */
    List<ChannelsData> searchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.style(this);
        setContentView(R.layout.activity_channels);
        title = findViewById(R.id.title);
        count = findViewById(R.id.count);
        // The launching intent must carry extras with a title, since getString is called on them
        // directly.
        Bundle extras = getIntent().getExtras();
        title.setText(extras.getString("title"));
        sharedPrefManager = new SharedPrefManager(this);
        adapter = new ChannelsAdapter(this);
        RecyclerView rv = findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new RecyclerTouchListener(this, rv, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int pos) {

                // The counter is static, so taps and reloads count together. With int_interval 3,
                // the third event hands goTo to Ads.interstitial as its callback and resets the
                // counter.
                SplashActivity.int_counter++;
                if (SplashActivity.int_counter == SplashActivity.int_interval) {

                    Ads.interstitial(ChannelsActivity.this, true, () -> goTo(pos));

                    SplashActivity.int_counter = 0;
                } else {
                    goTo(pos);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // The adapter is emptied before each fill; both reload paths below do the same.
        adapter.clear();
        jsonTogson();
        actions();
    }



    private void actions() {
        SearchView searchView = findViewById(R.id.action_search);
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change rebuilds the grid from allData. An empty query restores the full
                // list, and any other text filters it.
                adapter.clear();
                if (newText.equals("")) {
                    all = true;
                    adapter.addAll(allData);
                } else {
                    all = false;
                    filter(newText);
                }
                return true;
            }
        });

        // The reload runs only after the zoom animation ends, and it counts toward the
        // interstitial like a tap.
        findViewById(R.id.reload).setOnClickListener(view -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {

                    SplashActivity.int_counter++;
                    if (SplashActivity.int_counter == SplashActivity.int_interval) {

                        Ads.interstitial(ChannelsActivity.this, true, () -> {
                            adapter.clear();
                            jsonTogson();
                        });

                        SplashActivity.int_counter = 0;
                    } else {
                        adapter.clear();
                        jsonTogson();
                    }
                }
            });

            view.startAnimation(myAnim);
        });
        findViewById(R.id.close).setOnClickListener(view -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // Finishing first and then overriding the transition makes the exit fade.
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });

            view.startAnimation(myAnim);
        });

    }

    /**
     * Wraps the stored array in an object under "data" so Gson can parse it as ChannelsResponse. A
     * stored array of two channels becomes {"data":[...]}, gives two items and shows "2 Channels".
     * On JSONException it only logs, so allData keeps its old value while the grid, already
     * cleared by the caller, stays empty.
     */
    private void jsonTogson() {

        try {
            JSONArray jsonArray = new JSONArray(sharedPrefManager.getSpChannels());
            JSONObject obj = new JSONObject();
            obj.put("data", jsonArray);
            allData = new Gson().fromJson(obj.toString(), ChannelsResponse.class).getData();
            adapter.addAll(allData);
            // The grid shows allData again, also after a reload during a search.
            all = true;
            count.setText(allData.size() + " Channels");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on the name that keeps allData order. The query "sport"
     * matches "Sports 1". Results are appended to the adapter, which onQueryTextChange has already
     * cleared.
     */
    private void filter(String query) {

        searchData = new ArrayList<>();
        for (ChannelsData dataItem : allData) {
            if (dataItem.getName().
                    toLowerCase().contains(query.toLowerCase())) {
                searchData.add(dataItem);
            }
        }
        adapter.addAll(searchData);
    }

    /**
     * Maps a grid position to an allData index. With allData [A, B, C] and a filter matching B and
     * C, tapping position 1 gets C from searchData, and indexOf gives key 2. The player then gets
     * that channel's name and url.
     */
    private void goTo(final int position) {

        if (all) {
            key = position;
        } else {
            key = allData.indexOf(searchData.get(position));
        }
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("name", allData.get(key).getName());
        intent.putExtra("url", allData.get(key).getUrl());
        intent.putExtra("type", "iptv");
        safedkStartActivity(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Only finishes, with no fade transition, unlike the close button.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A native ad is requested on every start.
        Ads.nativ(this, null, findViewById(R.id.ad_frame_native));

        // "is" selects an IronSource banner. Any other value goes to Ads.banner. An exception
        // here, including one from a null network, is logged instead of crashing the screen.
        try {
            if (SplashActivity.network.equals("is"))
            {
                isBanner_(this, findViewById(R.id.ad_frame_banner));
            }else {
                Ads.banner(this, findViewById(R.id.ad_frame_banner));
            }
        }catch (Exception e)
        {
            Log.d("Channlees", "onStart: "+e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner is destroyed on every stop. onStart creates a new one when the screen
        // returns.
        if (bannerLayoutIS_ != null)
            IronSource.destroyBanner(bannerLayoutIS_);
    }
    /**
     * Banner from the latest isBanner_ call. Null until an IronSource banner has been created.
     */
    private IronSourceBannerLayout bannerLayoutIS_;
    /**
     * Creates an IronSource banner, loads it with SplashActivity.iron_ban, and lets its listener
     * control the frame. On load the banner is placed full width at index 0, on failure the frame
     * is hidden, and on screen dismissal the frame is cleared.
     */
    private void isBanner_(Activity activity, FrameLayout ad_frame){
        bannerLayoutIS_ = IronSource.createBanner(activity, ISBannerSize.BANNER);
        bannerLayoutIS_.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Clearing first keeps a single banner in the frame when a load event fires again.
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
                ad_frame.removeAllViews();
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });
        IronSource.loadBanner(bannerLayoutIS_,SplashActivity.iron_ban);
    }

    // Logs the call through SafeDK and skips a null intent
    public static void safedkStartActivity(ChannelsActivity activity, Intent intent) {
        // This is logged before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/belvemex/yacintv/ChannelsActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
