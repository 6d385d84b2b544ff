/*
 * Turns the JSON ad configuration into the enable flag, an AdConfig holding the interval, and one
 * AdUnitCollection for each key under "placements". All parsing happens in the constructor. The
 * getters hand back the parsed values, and the map is returned as the same modifiable HashMap.
 */
package com.elroren.common.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad configuration: the enable flag, the interval and the units of each placement key.
 */
public class AdManagement {

    private final boolean enable;
    private final AdConfig adConfig;
    private final Map<String, AdUnitCollection> adUnitResponse = new HashMap<>();

    public AdManagement(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // A missing "enable" reads as false, so ads stay off unless the JSON turns them on.
        enable = root.optBoolean("enable");
        // A missing "ad_interval" becomes 30 seconds.
        adConfig = new AdConfig(root.optLong("ad_interval", 30));
        JSONObject placements = root.optJSONObject("placements");
        if (placements != null) {
            for (Iterator<String> keys = placements.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getJSONObject throws if a placement is not an object. That fails the whole
                // constructor, and AdManager then keeps no configuration.
                adUnitResponse.put(key, new AdUnitCollection(placements.getJSONObject(key)));
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public Map<String, AdUnitCollection> getAdUnitResponse() {
        return adUnitResponse;
    }

}
