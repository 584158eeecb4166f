package com.belvemex.yacintv.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's cache: the scraped playlist index ("spPlaylist") and the channels of the last opened
 * playlist ("spChannels"), each a JSON string, "" when nothing is stored.
 */
public class SharedPrefManager {

    private final SharedPreferences sharedPreferences;

    public SharedPrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences("yacintv", Context.MODE_PRIVATE);
    }

    public void saveSPString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getSpPlaylist() {
        return sharedPreferences.getString("spPlaylist", "");
    }

    public String getSpChannels() {
        return sharedPreferences.getString("spChannels", "");
    }
}
