/*
 * Tests for the live server list and the player, run under Robolectric. WCQActivity loads
 * servers.json into a grid whose taps start PlayerActivity with the server's name, url and type.
 * Its reloads and taps share SplashActivity's interstitial counter. PlayerActivity plays "direct"
 * urls in its own view, showing a loading view while buffering. At the SDK level these tests run
 * at, it turns "iptv" urls away with a toast.
 */
package com.belvemex.yacintv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class WCQActivityTest extends AppCase {

    static Intent player(String type, String url) {
        return new Intent().putExtra("name", "Sports").putExtra("url", url).putExtra("type", type);
    }

    @Test
    public void listsTheServersAndATapOpensThePlayerWithIt() throws Exception {
        WCQActivity live = open(WCQActivity.class, new Intent());
        RecyclerView servers = live.findViewById(R.id.rv);
        settle(() -> servers.getChildCount() == 3);

        assertEquals("3 Channels", ((TextView) live.findViewById(R.id.count)).getText().toString());
        assertEquals("Sports 2", ((TextView) servers.getChildAt(1).findViewById(R.id.title)).getText().toString());
        click(servers.getChildAt(2).findViewById(R.id.root));
        Intent intent = nextStarted();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sports 3", intent.getStringExtra("name"));
        assertEquals("https://channels.example/live/stream.m3u8?channel=sports-3", intent.getStringExtra("url"));
        assertEquals("iptv", intent.getStringExtra("type"));
    }

    static void answer(ServerSocket stream) throws Exception {
        // Accepts one connection and answers with a minimal HTTP/1.0 response whose body is just
        // an M3U header; with no length given, closing the socket ends the body. Each call serves
        // exactly one request.
        try (Socket client = stream.accept(); OutputStream out = client.getOutputStream()) {
            out.write("HTTP/1.0 200 OK\r\n\r\n#EXTM3U\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theDirectPlayerShowsLoadingWhileBufferingAndHidesItWhenReadyAlsoAfterAReturn() throws Exception {
        // Port 0 lets the system pick a free port, which goes into the player's url.
        try (ServerSocket stream = new ServerSocket(0)) {
            ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                    player("direct", "http://localhost:" + stream.getLocalPort() + "/live.m3u8")).setup();
            PlayerActivity player = controller.get();
            View loading = player.findViewById(R.id.loading);
            // Before the server answers, the player is still buffering, so loading shows and the
            // IPTV box stays hidden.
            assertEquals(View.VISIBLE, loading.getVisibility());
            assertEquals(View.GONE, player.findViewById(R.id.app_video_box).getVisibility());

            answer(stream);
            settle(() -> loading.getVisibility() == View.GONE);
            assertEquals(View.GONE, loading.getVisibility());

            // Going to the background and back makes the player connect again, so loading shows
            // until a second answer arrives.
            controller.pause().stop().restart().resume();
            settle(() -> loading.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, loading.getVisibility());
            answer(stream);
            settle(() -> loading.getVisibility() == View.GONE);
            assertEquals(View.GONE, loading.getVisibility());
        }
    }

    @Test
    public void aServerMissingAKeyToastsAndKeepsTheGridHidden() throws Exception {
        serve("servers.json", "{\"servers\":[{\"title\":\"Sports 1\",\"ico\":\"\",\"link\":\"\"}]}");
        WCQActivity live = open(WCQActivity.class, new Intent());
        settle(() -> ShadowToast.shownToastCount() > 0);

        // A server without "type" makes parsing throw, so the toast shows "e " plus the exception
        // and the grid is never made visible.
        assertEquals("e org.json.JSONException: No value for type", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void anIptvServerShowsNotSupportedFromAndroid11() {
        PlayerActivity player = open(PlayerActivity.class, player("iptv", "https://channels.example/live/stream.m3u8"));

        // For "iptv", the toast appears, the IPTV box shows instead of the direct view, and no
        // player object is created.
        assertEquals("Sorry this Device isn't Supported", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.app_video_box).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.directView).getVisibility());
        assertNull(player.mkplayer);
    }

    @Test
    public void reloadAndServerTapsCountTowardOneInterval() throws Exception {
        WCQActivity live = open(WCQActivity.class, new Intent());
        RecyclerView servers = live.findViewById(R.id.rv);
        settle(() -> servers.getChildCount() == 3);
        click(live.findViewById(R.id.reload));
        settle(() -> servers.getChildCount() == 3);
        click(live.findViewById(R.id.reload));
        // Two reloads bring the shared interstitial counter to 2.
        assertEquals(2, SplashActivity.int_counter);
        settle(() -> servers.getChildCount() == 3);

        click(servers.getChildAt(0).findViewById(R.id.root));
        // The third counted action, a server tap, leaves the counter at 0 and still starts the
        // player.
        assertEquals(0, SplashActivity.int_counter);
        assertEquals("Sports 1", nextStarted().getStringExtra("name"));
    }
}
