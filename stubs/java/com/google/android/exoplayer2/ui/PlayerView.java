// Stand-in for ExoPlayer 2's old API (not served in this form): only the members the app calls. Nothing
// is decoded; prepare() reads the stream and tells whether it is an HLS playlist.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** Shows the player's state in place of the picture. */
public class PlayerView extends FrameLayout {
    private final TextView state;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        addView(state);
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                state.setText(playbackState == Player.STATE_READY ? "HLS stream ready" : "Buffering");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                state.setText(error.getMessage());
            }
        });
    }
}
