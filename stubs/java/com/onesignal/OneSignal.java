// Stand-in for the OneSignal push SDK, which is not rebuilt here: only the members the app calls.
package com.onesignal;

import android.content.Context;

/** Keeps what it is given; no push service is reached. */
public class OneSignal {
    private static Context context;
    private static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
