/*
 * Builds the home screen: it applies the style and layout, binds views, wires the two launch
 * buttons, and shows or hides sections according to string flags on SplashActivity. It then places
 * ads and fetches one JSON feed that fills the matches and news lists. Each section flag is read
 * twice: once before the request, to create the list and show a shimmer placeholder, and again in
 * the Volley response, to fill that list. Both reads must therefore agree. The two launch buttons
 * share a static counter on SplashActivity that decides when an interstitial comes before
 * navigation. onDestroy releases the IronSource banner that showAds may create.
 */
package com.belvemex.yacintv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.belvemex.yacintv.adapters.MatchesAdapter;
import com.belvemex.yacintv.adapters.MenuAdapter;
import com.belvemex.yacintv.adapters.NewsAdapter;
import com.belvemex.yacintv.constants.Ads;
import com.belvemex.yacintv.constants.Config;
import com.belvemex.yacintv.models.MatchesItems;
import com.belvemex.yacintv.models.NewsItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private TextView date,group;
    private ImageView watch,iptv;
    private LinearLayout content,groupsBox,newsBox,matchesBox;
    private ShimmerFrameLayout shimmerLayout;

    private ViewPager2 mViewPager;
    private MenuAdapter myAdapter;
    private TabLayout tab_layout;
    /**
     * Titles indexed by tab or page position. They must stay parallel to groupKeys and to the
     * eight tabs added in groups(), because both listeners index this array by position, and a
     * ninth tab would overrun it.
     */
    private String [] tabs = new String [] {"Group A", "Group B","Group C","Group D","Group E","Group F","Group G","Group H"};
    /**
     * One GroupsFragment is created per key in this order, so page i shows groupKeys[i] and is
     * titled tabs[i].
     */
    private String [] groupKeys = new String [] {"groupa", "groupb","groupc","groupd","groupe","groupf","groupg","grouph"};
    /**
     * Kept as a field so that after the parse loop it still holds the split date of the last
     * match, which feeds the date header.
     */
    private String []datetime;

    private RecyclerView recyclerView,recyclerViewMatches;
    private MatchesAdapter matchesAdapter;

    private ArrayList<MatchesItems> matchesItems;
    private ArrayList<NewsItems> newsItems;
    private NewsAdapter newsAdapter;

    private IronSourceBannerLayout bannerLayoutIS_;


    /**
     * The order matters: ids() fills the fields that actions(), filter() and matchesNews() use.
     * Config.style runs before setContentView so it is in effect when the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.style(this);
        setContentView(R.layout.activity_main);

        ids();
        actions();
        filter();

        showAds();

        matchesNews();
    }

    /**
     * The native ad is always requested. The banner provider depends on SplashActivity.network:
     * "is" uses the local isBanner_, which keeps bannerLayoutIS_ for onDestroy, and any other
     * value goes to Ads.banner.
     */
    public void showAds() {

        Ads.nativ(this, null, findViewById(R.id.ad_frame_native));
        if (SplashActivity.network.equals("is")){
            isBanner_(MainActivity.this, findViewById(R.id.ad_frame_banner));
        }
        else {
            Ads.banner(this, findViewById(R.id.ad_frame_banner));
        }
    }

    /**
     * Caches the views used elsewhere. It must run before any method that reads these fields.
     */
    private void ids(){
        content = findViewById(R.id.content);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        watch = findViewById(R.id.watch);
        iptv = findViewById(R.id.iptv);

        groupsBox = findViewById(R.id.groupsBox);
        newsBox = findViewById(R.id.newsBox);
        matchesBox = findViewById(R.id.matchesBox);

        recyclerView = findViewById(R.id.rv);
        date = findViewById(R.id.date);
        group = findViewById(R.id.group);
        recyclerViewMatches = findViewById(R.id.recyclerViewMatches);
    }

    /**
     * Both buttons play zoom_in and navigate only in onAnimationEnd, so the next screen opens
     * after the animation finishes, not on the tap itself.
     */
    private void actions(){
        findViewById(R.id.iptv).setOnClickListener(view -> {

            Animation animationAn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            animationAn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {

                    // The counter is static on SplashActivity and is also advanced by the watch
                    // button, so taps on either button count toward the same interval. For
                    // example, with int_interval 3 and the counter at 2, this tap makes it 3:
                    // IPTVActivity is then opened from the interstitial callback and the counter
                    // is set back to 0. On any other value the activity opens at once.
                    SplashActivity.int_counter ++;
                    if (SplashActivity.int_counter == SplashActivity.int_interval){

                        Ads.interstitial(MainActivity.this, true, () -> {
                            Intent intent = new Intent(getApplicationContext(), IPTVActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        });
                        // The reset runs right after Ads.interstitial is called, not inside its
                        // callback.
                        SplashActivity.int_counter = 0;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), IPTVActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                }
            });

            view.startAnimation(animationAn);

        });

        findViewById(R.id.watch).setOnClickListener(view -> {

            Animation animationAn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            animationAn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Same counter rule as the IPTV button, but the target here is WCQActivity.
                    SplashActivity.int_counter ++;
                    if (SplashActivity.int_counter == SplashActivity.int_interval){

                        Ads.interstitial(MainActivity.this, true, () -> {
                            Intent intent = new Intent(getApplicationContext(), WCQActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        });
                        SplashActivity.int_counter = 0;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), WCQActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                }
            });

            view.startAnimation(animationAn);

        });
    }

    /**
     * Each flag counts as enabled only when it equals "on". A disabled groups box uses GONE and
     * frees its space, while disabled buttons use INVISIBLE and keep theirs.
     */
    private void filter(){

        //Groups
        if(SplashActivity.groups_box_active.equals("on")){
            groupsBox.setVisibility(View.VISIBLE);

            // The pager and tabs are set up only here, so mViewPager and tab_layout stay null when
            // groups are off.
            groups();

        }else{
            groupsBox.setVisibility(View.GONE);
        }

        //Live

        if(SplashActivity.live_active.equals("on")){
            watch.setVisibility(View.VISIBLE);
        }else{
            watch.setVisibility(View.INVISIBLE);
        }

        //IPTV

        if(SplashActivity.iptv_active.equals("on")){
            iptv.setVisibility(View.VISIBLE);
        }else{
            iptv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The pager pages and the tabs are built separately and kept in step by two listeners. A tap
     * moves the pager, and a swipe selects the tab, so the page count and tab count must match.
     */
    private void groups(){

        // Initializing ViewPager
        mViewPager = findViewById(R.id.viewpager);
        // Initializing the TabLayout
        tab_layout = findViewById(R.id.tabs);

        myAdapter = new MenuAdapter(getSupportFragmentManager(), getLifecycle());

        for (String s : groupKeys) {
            myAdapter.addFragment(new GroupsFragment(s));
        }

        mViewPager.setAdapter(myAdapter);

        // The tab letters are fixed here, so their order must follow groupKeys and tabs.
        tab_layout.addTab(tab_layout.newTab().setText("A"));
        tab_layout.addTab(tab_layout.newTab().setText("B"));
        tab_layout.addTab(tab_layout.newTab().setText("C"));
        tab_layout.addTab(tab_layout.newTab().setText("D"));
        tab_layout.addTab(tab_layout.newTab().setText("E"));
        tab_layout.addTab(tab_layout.newTab().setText("F"));
        tab_layout.addTab(tab_layout.newTab().setText("G"));
        tab_layout.addTab(tab_layout.newTab().setText("H"));

        tab_layout.setTabIndicatorFullWidth(false);//Indicator fits the tab content width

        // Listeners are added after the tabs, so adding the first tab does not update the group
        // title.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which selects this same tab again. That
                // arrives as onTabReselected, which is empty, so the two listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition());
                group.setText(tabs[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // To auto switch tabs when swiping with ViewPager2
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tab_layout.selectTab(tab_layout.getTabAt(position));
                group.setText(tabs[position]);
            }
        });
    }

    /**
     * Prepares the lists and placeholder for the enabled sections, then sends one GET request
     * whose response fills both sections. The request is sent even when both flags are off, and
     * the response then only hides the boxes.
     */
    private void matchesNews(){

        //Groups
        if(SplashActivity.groups_matches_active.equals("on")){

            matchesBox.setVisibility(View.VISIBLE);

            recyclerViewMatches.setHasFixedSize(true);

            // One span, with every item taking that span, gives a single-column list.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerViewMatches.setLayoutManager(layoutManager);
            recyclerViewMatches.setNestedScrollingEnabled(false);

            // The response handler clears and refills this list, so it relies on this line having
            // run under the same flag value.
            matchesItems = new ArrayList<>();

            // Content stays hidden behind the shimmer until a section parses. On a network error
            // or JSON error only a toast appears, so the placeholder keeps running.
            content.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

        }else{
            matchesBox.setVisibility(View.GONE);
        }

        //News

        if(SplashActivity.groups_news_active.equals("on")){

            newsBox.setVisibility(View.VISIBLE);

            recyclerView.setHasFixedSize(true);

            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            newsItems = new ArrayList<>();

            content.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

        }else{
            newsBox.setVisibility(View.GONE);
        }

        //Load matches and news
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Volley delivers the response and error callbacks on the main thread, so the views can be
        // updated directly inside them.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://feed.example/data.json", null,
                response -> {
                    try {

                        //Matches

                        if(SplashActivity.groups_matches_active.equals("on")){

                            matchesBox.setVisibility(View.VISIBLE);

                            // Clearing first keeps a repeated response from adding duplicate rows.
                            matchesItems.clear();

                            // getJSONArray and getString throw JSONException when a key is
                            // missing. The catch below then ends parsing, and any later section
                            // stays unfilled.
                            JSONArray array = response.getJSONArray("matches");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object = array.getJSONObject(i);
                                MatchesItems matchesItem = new MatchesItems();

                                // The date is split on "-". Part 1 goes to the row and part 0 to
                                // the header. For a date of "A-B" the row shows "B", and with more
                                // dashes only the first two parts are used.
                                datetime = object.getString("date").split("-");

                                matchesItem.setTeam_a(object.getString("team_a"));
                                matchesItem.setTeam_b(object.getString("team_b"));
                                matchesItem.setFlag_a(object.getString("flag_a"));
                                matchesItem.setFlag_b(object.getString("flag_b"));
                                matchesItem.setDate(datetime[1]);
                                matchesItem.setGroup(object.getString("group"));

                                matchesItems.add(matchesItem);

                            }
                            // Only the last match's part 0 reaches the header. With an empty
                            // matches array, the header keeps its text.
                            if (array.length() > 0) date.setText(datetime[0]);
                            // Inside this lambda, this is the activity itself, so both arguments
                            // refer to MainActivity.
                            matchesAdapter = new MatchesAdapter(matchesItems, this, MainActivity.this);
                            recyclerViewMatches.setAdapter(matchesAdapter);

                            // Content is revealed as soon as either section parses. If matches
                            // succeed and news fails, the matches still show and a toast reports
                            // the error.
                            content.setVisibility(View.VISIBLE);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);

                        }else{
                            matchesBox.setVisibility(View.GONE);
                        }

                        //News

                        if(SplashActivity.groups_news_active.equals("on")){

                            newsBox.setVisibility(View.VISIBLE);

                            newsItems.clear();

                            JSONArray array = response.getJSONArray("news");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object = array.getJSONObject(i);

                                NewsItems newsItem = new NewsItems();

                                newsItem.setTitle(object.getString("title"));
                                newsItem.setImg(object.getString("img"));
                                newsItem.setDetails(object.getString("details"));
                                newsItem.setReferral(object.getString("referral"));

                                newsItems.add(newsItem);
                            }
                            // The news adapter receives the application context, unlike the
                            // matches adapter.
                            newsAdapter = new NewsAdapter(newsItems, getApplicationContext(), MainActivity.this );
                            recyclerView.setAdapter(newsAdapter);

                            content.setVisibility(View.VISIBLE);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);


                        }else{
                            newsBox.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        // The toast shows the exception text, prefixed with "e ".
                        Toast.makeText(getApplicationContext(), "e " + e, Toast.LENGTH_SHORT).show();


                    }
                }, error -> Toast.makeText(getApplicationContext(), error + " ", Toast.LENGTH_SHORT).show());

        queue.add(jsonObjectRequest);

    }

    /**
     * Used by finish(), after super.finish(), so this fade replaces the default exit transition.
     */
    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The IronSource banner is created only from showAds during onCreate, so it is destroyed
        // with the screen.
        if(bannerLayoutIS_ != null)
            IronSource.destroyBanner(bannerLayoutIS_);
    }

    /**
     * Creates the banner, registers a listener that places it into adFrame only on a successful
     * load, then starts loading with the placement name in SplashActivity.iron_ban.
     */
    private void isBanner_(Activity activity, FrameLayout adFrame) {

        // Create banner
        bannerLayoutIS_ = IronSource.createBanner(activity, ISBannerSize.BANNER);

        // Set the listener
        bannerLayoutIS_.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Destroy old banner view
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The frame is cleared before the banner is added. Adding a view that already has
                // a parent throws, so this keeps a second load from failing or stacking views.
                adFrame.removeAllViews();

                // Add a new banner view
                adFrame.addView(bannerLayoutIS_, 0, params);

            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // A failed load hides the whole frame so no empty slot stays on screen.
                adFrame.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // When the banner's screen is dismissed, the banner view is taken out of the
                // frame.
                adFrame.removeAllViews();
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        // Load the banner ad
        IronSource.loadBanner(bannerLayoutIS_, SplashActivity.iron_ban);
    }

}
