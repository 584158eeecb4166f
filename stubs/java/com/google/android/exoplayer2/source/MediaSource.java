// Stand-in for ExoPlayer 2's old API (not served in this form): only the members the app calls. Nothing
// is decoded; prepare() reads the stream and tells whether it is an HLS playlist.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The stream that this source plays (the stand-in player reads it). */
    Uri getUri();
}
