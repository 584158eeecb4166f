// Stand-in for ExoPlayer 2's old API (not served in this form): only the members the app calls. Nothing
// is decoded; prepare() reads the stream and tells whether it is an HLS playlist.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare() reports buffering, reads the source's URL off the main thread, then reports ready when
 * the body is an HLS playlist (#EXTM3U) and an error otherwise.
 */
public class SimpleExoPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady, released;
    private int windowIndex;
    private long position;

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            position = 0;
        }
        main.post(() -> state(Player.STATE_BUFFERING));
        new Thread(() -> {
            String error;
            try (InputStream in = new URL(mediaSource.getUri().toString()).openStream()) {
                boolean hls = new String(in.readNBytes(64), StandardCharsets.UTF_8).trim().startsWith("#EXTM3U");
                error = hls ? null : "not an HLS playlist: " + mediaSource.getUri();
            } catch (Exception e) {
                error = e.toString();
            }
            String message = error;
            main.post(() -> {
                if (released) return;
                if (message == null) state(Player.STATE_READY);
                else for (Player.EventListener listener : listeners) listener.onPlayerError(new ExoPlaybackException(message));
            });
        }).start();
    }

    private void state(int state) {
        if (released) return;
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void release() {
        released = true;
    }
}
