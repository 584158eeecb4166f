/*
 * Plays one stream full-screen in landscape and picks the player from the "type" extra. The value
 * "direct" builds an ExoPlayer HLS pipeline in directView, and "iptv" hands the name and url to
 * MKPlayer inside app_video_box. The ExoPlayer is released and rebuilt with the lifecycle: in
 * onPause and onResume on API 23 and lower, and in onStop and onStart above it. releasePlayer
 * saves the window, position and play flag, and direct restores them. MKPlayer receives pause,
 * resume, destroy, configuration and back events.
 */
package com.belvemex.yacintv;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.khizar1556.mkvideoplayer.MKPlayer;

public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity_TAG";
    RelativeLayout iptvView;
    PlayerView directView;
    SimpleExoPlayer exoPlayer;
    MKPlayer mkplayer;
    /**
     * These three fields are written by releasePlayer and read by direct, so a rebuilt player
     * resumes where the released one stopped.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are applied before the layout is set, and again in onConfigurationChanged.
        hideSystemUi();

        setContentView(R.layout.activity_player);

        //Screen will be awake
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Force to landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //View
        iptvView = findViewById(R.id.app_video_box);
        directView = findViewById(R.id.directView);


        // Reads the "name", "url" and "type" extras. A type other than "direct" or "iptv" leaves
        // both views as the layout sets them, and no player is created.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("name");
        String url = bundle.getString("url");
        String type = bundle.getString("type");

        switch (type) {
            case "direct":

                iptvView.setVisibility(View.GONE);
                directView.setVisibility(View.VISIBLE);

                direct(url);
                break;
            case "iptv":

                directView.setVisibility(View.GONE);
                iptvView.setVisibility(View.VISIBLE);

                iptv(name, url);
                break;
        }

    }

    /**
     * Builds the player from an adaptive track selector driven by a bandwidth meter, the default
     * renderers and the default load control. The url is always treated as HLS, whatever its
     * extension.
     */
    private void direct(String url) {

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Create the player
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(videoTrackSelectionFactory), new DefaultLoadControl());

        // Bind the player to the view.
        directView.setPlayer(exoPlayer);

        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        // The data source uses its own bandwidth meter and a user agent built from "Exo2".
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Exo2"), bandwidthMeterA);

        Handler mainHandler = new Handler();
        Uri videoURI = Uri.parse(url);

        MediaSource mediaSource = new HlsMediaSource(videoURI, dataSourceFactory, mainHandler, null);

        // A player built again after releasePlayer goes back to the window and position it saved
        // (0 and 0 the first time).
        exoPlayer.seekTo(currentWindow, playbackPosition);
        // Both reset flags are false, so the seek made just above survives prepare.
        exoPlayer.prepare(mediaSource, false, false);
        // Restores whether playback was running when the previous player was released. It is true
        // on the first build.
        exoPlayer.setPlayWhenReady(playWhenReady);

        //Prepare Progress bar
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            // Only state changes are used, and they drive the loading view with the id loading.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                switch (playbackState) {
                    // Buffering shows the loading view and ready hides it. Idle and ended leave
                    // the view as it was.
                    case Player.STATE_BUFFERING:
                        findViewById(R.id.loading).setVisibility(View.VISIBLE);

                        break;
                    case Player.STATE_READY:
                        findViewById(R.id.loading).setVisibility(View.GONE);

                        break;
                }

            }
        });
    }

    /**
     * Does nothing when no ExoPlayer exists, as for the "iptv" type. Setting the field to null is
     * what lets onStart or onResume rebuild the player.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * MKPlayer is used only below Android 11. On newer versions just a toast appears. Any
     * exception from MKPlayer is caught, logged and shown in a toast.
     */
    private void iptv(String name, String url) {

        Log.d(TAG, "iptv: url :" + url + " name : " + name);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            try {
                //Player
                mkplayer = new MKPlayer(this);
                //Url
                mkplayer.play(url);
                //Title
                mkplayer.setTitle(name);
                //Player callbacks
                mkplayer.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
                    @Override
                    public void onNextClick() {

                    }

                    @Override
                    public void onPreviousClick() {

                    }
                });
                mkplayer.setFullScreenOnly(true);
            } catch (Exception e) {
                Log.d(TAG, "iptv: " + e.getMessage());
                Toast.makeText(this, "e " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "Sorry this Device isn't Supported", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * With immersive sticky, a swipe reveals the status and navigation bars for a moment and they
     * hide again by themselves.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mkplayer != null)
            mkplayer.onPause();
        // On API 23 and lower the player is released here and rebuilt in onResume. Newer versions
        // pair onStop with onStart instead.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player released in onStop is built again when the screen returns.
        if (Util.SDK_INT > 23 && exoPlayer == null && "direct".equals(getIntent().getStringExtra("type")))
            direct(getIntent().getStringExtra("url"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mkplayer != null)
            mkplayer.onResume();
        // The player released in onPause is built again.
        if (Util.SDK_INT <= 23 && exoPlayer == null && "direct".equals(getIntent().getStringExtra("type")))
            direct(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mkplayer != null)
            mkplayer.onDestroy();
    }

    /**
     * Each configuration change applies the system UI flags again and passes the event to
     * MKPlayer.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        hideSystemUi();
        if (mkplayer != null)
            mkplayer.onConfigurationChanged(newConfig);
    }

    /**
     * The back press goes to MKPlayer first. When it returns true, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (mkplayer != null && mkplayer.onBackPressed()) {
            return;
        }
        finish();
    }
}
