// Stand-in for MKVideoPlayer (not served): only the members the app calls. Nothing is decoded; play()
// reads the stream and shows in the activity's app_video_box whether it is an HLS playlist.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MKPlayer {
    private final Activity activity;
    private final TextView status;
    private String title = "";

    public MKPlayer(Activity activity) {
        this.activity = activity;
        status = new TextView(activity);
        ViewGroup box = activity.findViewById(activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName()));
        box.addView(status);
    }

    public void play(String url) {
        status.setText("Loading");
        new Thread(() -> {
            boolean hls;
            try (InputStream in = new URL(url).openStream()) {
                hls = new String(in.readNBytes(64), StandardCharsets.UTF_8).trim().startsWith("#EXTM3U");
            } catch (Exception e) {
                hls = false;
            }
            String state = hls ? " playing" : " can't be played";
            activity.runOnUiThread(() -> status.setText(title + state));
        }).start();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The callbacks are dropped, so next and previous are never reported to the app.
     */
    public void setPlayerCallbacks(playerCallbacks callbacks) {
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        if (fullScreenOnly) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Empty here, as are onResume, onDestroy and onConfigurationChanged, while MKVideoPlayer
     * pauses, resumes and releases its video in these.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }
}
