/*
 * Tests for the launch screen, run under Robolectric. SplashActivity fetches the playlist index
 * only when spPlaylist holds none, and reads config.json into its static fields. In each case here
 * it ends by starting MainActivity with a cleared task, including an unknown ad network and an
 * incomplete config.
 */
package com.belvemex.yacintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class SplashActivityTest extends AppCase {

    @Test
    public void firstLaunchCachesTheIndexReadsTheConfigAndOpensMain() throws Exception {
        // Cleared so that the "admob" check below can only pass if this launch read the config.
        SplashActivity.network = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the splash from the task, so Back from main does not
        // return to it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        JSONArray tables = new JSONArray(prefs.getSpPlaylist());
        assertEquals(3, tables.length());
        JSONObject french = tables.getJSONArray(1).getJSONObject(1);
        assertEquals("French", french.getString("title"));
        assertEquals("https://channels.example/playlists/languages/fra.m3u", french.getString("link"));
        assertEquals("admob", SplashActivity.network);
        assertEquals("false", SplashActivity.activate_ads);
        assertEquals(3, SplashActivity.int_interval);
        assertEquals("iron-banner-placement", SplashActivity.iron_ban);
    }

    @Test
    public void aCachedIndexIsNotFetchedAgain() throws Exception {
        prefs.saveSPString("spPlaylist", "[[{\"title\":\"Cached\",\"link\":\"\"}]]");
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The cached index is left exactly as seeded, so no fetch replaced it.
        assertEquals("[[{\"title\":\"Cached\",\"link\":\"\"}]]", prefs.getSpPlaylist());
    }

    @Test
    public void aNetworkWithoutAnSdkStillOpensMain() throws Exception {
        // The config from stubs/config.json, with the network renamed to "other" and every "false"
        // value turned to "true", which also switches ads on.
        serve("config.json", new String(Files.readAllBytes(Paths.get("stubs/config.json")))
                .replace("\"admob\"", "\"other\"").replace("\"false\"", "\"true\""));
        // A non-empty cache skips the index fetch, so only the config matters.
        prefs.saveSPString("spPlaylist", "[[]]");
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("other", SplashActivity.network);
    }

    @Test
    public void aConfigMissingAKeyToastsTurnsAdsOffAndStillOpensMain() throws Exception {
        serve("config.json", "{\"config\":[{\"network\":\"admob\",\"activate_ads\":\"true\",\"int_interval\":3}]}");
        prefs.saveSPString("spPlaylist", "[[]]");
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The served config says "true" but lacks groups_box_active; the error turns ads off, and
        // the toast carries only the exception message after "e ".
        assertEquals("false", SplashActivity.activate_ads);
        assertEquals("e No value for groups_box_active", ShadowToast.getTextOfLatestToast());
    }
}
