// Stand-in for the SafeDK logger, which is not rebuilt here: only the member the app calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
