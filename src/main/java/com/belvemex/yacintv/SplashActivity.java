/*
 * Startup screen that fills local caches and remote settings before opening MainActivity. onCreate
 * checks the cached playlist: if it is absent it is scraped on a worker thread and saved, and
 * loadConfig then runs on the UI thread; otherwise loadConfig runs at once. loadConfig stores the
 * first config object in public static fields, then ads() starts the chosen ad SDK. Every path,
 * whether success, parse error, network error or timeout, ends in next(), which the opened flag
 * limits to one launch.
 */
package com.belvemex.yacintv;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.onesignal.OneSignal;
import com.safedk.android.utils.Logger;
import com.belvemex.yacintv.constants.Config;
import com.belvemex.yacintv.constants.SharedPrefManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends AppCompatActivity {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    SharedPrefManager sharedPrefManager;
    /**
     * Filled only by loadConfig. On a config failure only activate_ads is reset to "false"; the
     * other fields keep their previous values in the process, or null on a first run. Feature
     * flags are compared as strings, for example activate_ads against "true".
     */
    public static String network, activate_ads, groups_box_active, groups_matches_active, groups_news_active, iptv_active, live_active, admob_ban, admob_native, admob_int, fan_ban, fan_native, fan_int, iron_ban, iron_int, iron_key, max_ban, max_native, max_int;
    /**
     * Only int_counter has an explicit initializer; int_interval defaults to 0 until the config's
     * "int_interval" is read.
     */
    public static int int_interval, int_counter = 0;
    /**
     * Written by the SDK init callbacks and read by the fallback timers to decide whether the
     * timeout should disable ads.
     */
    boolean initialized = false;
    boolean opened = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.style(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        sharedPrefManager = new SharedPrefManager(SplashActivity.this);
        // A failed scrape saves an empty array, which serialises as "[]". That value matches here,
        // so the download is retried on the next launch instead of being cached as empty.
        if (sharedPrefManager.getSpPlaylist().equals("") || sharedPrefManager.getSpPlaylist().equals("[]")) {
            loadPlaylist();
        } else loadConfig();
    }

    private void loadPlaylist() {
        // Jsoup's get() blocks on the network, and Android rejects network calls on the main
        // thread, so the scrape runs on a plain Thread.
        new Thread(new Runnable() {
            public void run() {
                // Result shape: one inner array per HTML table, each holding {title, link} objects
                // for that table's data rows.
                JSONArray json = new JSONArray();
                try {
                    Document html = Jsoup.connect("https://raw.githubusercontent.com/iptv-org/iptv/master/README.md").get();
                    Elements tables = html.select("table");
                    for (Element table : tables) {
                        JSONArray array = new JSONArray();
                        int c = 0;
                        // the first row of each table is its header
                        for (Element element : table.select("tr")) {
                            if (c > 0) {
                                JSONObject obj = new JSONObject();
                                // Title comes from the first cell and link from the first code
                                // element in the third cell. Jsoup's eq on a missing index yields
                                // an empty selection, so short rows store empty strings instead of
                                // throwing.
                                obj.put("title", element.select("td").eq(0).text());
                                obj.put("link", element.select("td").eq(2).select("code").eq(0).text());
                                // Putting at index length() appends to the end of the array.
                                array.put(array.length(), obj);
                            }
                            c++;
                        }
                        json.put(json.length(), array);
                    }
                } catch (IOException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after an exception, so startup always continues. Tables parsed before
                // a failure are still saved.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saving and loadConfig are done here because loadConfig builds a Volley
                        // queue and can show Toasts.
                        sharedPrefManager.saveSPString("spPlaylist", String.valueOf(json));
                        loadConfig();
                    }
                });
            }
        }).start();

    }

    private void loadConfig() {
        // A new queue is created on each call; its responses are delivered on the main thread.
        RequestQueue queue = Volley.newRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://config-host.example/config.json", null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("config");
                // Only the first element of the "config" array is read; an empty array throws and
                // takes the catch path.
                JSONObject obj = jsonArray.getJSONObject(0);
                network = obj.getString("network");
                activate_ads = obj.getString("activate_ads");
                // getInt and getString throw on a missing key or a non-numeric value, so any
                // absent field skips ads() entirely.
                int_interval = obj.getInt("int_interval");
                groups_box_active = obj.getString("groups_box_active");
                groups_matches_active = obj.getString("groups_matches_active");
                groups_news_active = obj.getString("groups_news_active");
                iptv_active = obj.getString("iptv_active");
                live_active = obj.getString("live_active");

                admob_ban = obj.getString("admob_ban");
                admob_native = obj.getString("admob_native");
                admob_int = obj.getString("admob_int");

                fan_ban = obj.getString("fan_ban");
                fan_native = obj.getString("fan_native");
                fan_int = obj.getString("fan_int");

                iron_key = obj.getString("iron_key");
                iron_ban = obj.getString("iron_ban");
                iron_int = obj.getString("iron_int");

                max_ban = obj.getString("max_ban");
                max_native = obj.getString("max_native");
                max_int = obj.getString("max_int");
                ads();
            } catch (JSONException e) {
                e.printStackTrace();
                // Ads are turned off, yet the main screen still opens, and the parse message is
                // shown as a Toast.
                activate_ads = "false";
                next();
                Toast.makeText(this, "e " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // Network and HTTP failures take the same fallback as a parse error.
            activate_ads = "false";
            next();
            Toast.makeText(this, "error " + error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        queue.add(jsonObjectRequest);
    }

    private void ads() {
        if (activate_ads.equals("true")) {
            switch (network) {
                case "fan":
                    AudienceNetworkAds.initialize(this);
                    // Audience Network gets no completion callback here; the main screen opens
                    // after a fixed 5-second wait.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            next();
                        }
                    }, 5000);
                    break;

                case "max":
                    AppLovinSdk.getInstance(this).setMediationProvider("max");
                    AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                            initialized = true;
                            next();
                        }
                    });
                    // Example: if the callback fires at 3 s, next() opens the screen and this
                    // timer later sees initialized and does nothing. If the callback is later than
                    // 10 s, the timer disables ads and opens the screen, and the late callback's
                    // next() returns early because opened is already set.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!initialized) {
                                activate_ads = "false";
                                next();
                            }
                        }
                    }, 10000);
                    break;

                case "is":
                    // Same callback-or-10-second-timeout pattern as the "max" case, using iron_key
                    // from the config.
                    IronSource.init(this, iron_key, () -> {
                        initialized = true;
                        next();
                    });
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!initialized) {
                                activate_ads = "false";
                                next();
                            }
                        }
                    }, 10000);
                    break;

                case "admob":
                    MobileAds.initialize(SplashActivity.this, initializationStatus -> {
                        initialized = true;
                        next();
                    });
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!initialized) {
                                activate_ads = "false";
                                next();
                            }
                        }
                    }, 10000);
                    break;

                default:
                    // An unrecognised network opens the main screen with activate_ads left as
                    // "true".
                    next();
            }
        } else {
            next();
        }
    }

    // The init callback and the fallback timer may both call next(); only the first opens the
    // main screen.
    private synchronized void next() {
        if (opened) return;
        opened = true;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they remove the splash
        // from the back stack, so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        safedkStartActivity(this, intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition into
        // MainActivity.
        this.overridePendingTransition(0, 0);
    }

    protected void overridePendingTransitionExit() {
        // fade_out is used for both the enter and exit animations of the closing transition.
        overridePendingTransition(R.anim.fade_out,R.anim.fade_out);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish(), which is the order
        // overridePendingTransition requires when it is tied to finishing.
        super.finish();
        overridePendingTransitionExit();
    }

    /**
     * Logs a fixed tag line, then returns silently for a null intent; otherwise it starts the
     * activity from the given splash instance.
     */
    public static void safedkStartActivity(SplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/belvemex/yacintv/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
