package com.belvemex.yacintv.constants;

import android.app.Activity;
import android.view.WindowManager;

public class Config {

    /**
     * Shows the screen full screen, over the status bar, as the app's styles do.
     */
    public static void style(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
