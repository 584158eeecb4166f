package com.belvemex.yacintv.models;

import java.util.List;

/**
 * The saved channel list wrapped as {"data": [...]}.
 */
public class ChannelsResponse {

    private List<ChannelsData> data;

    public List<ChannelsData> getData() {
        return data;
    }
}
