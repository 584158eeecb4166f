package com.belvemex.yacintv.models;

/**
 * One channel of a playlist, filled by Gson from the list that IPTVActivity saves.
 */
public class ChannelsData {

    private String name, url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
