package com.elroren.common.data;

import org.json.JSONObject;

/**
 * One ad unit of a placement: its network, its unit id and whether it is used.
 */
public class AdUnitItem {

    private final String adNetwork;
    private final String adUnit;
    private final boolean enable;

    public AdUnitItem(JSONObject json) {
        adNetwork = json.optString("network");
        adUnit = json.optString("unit");
        enable = json.optBoolean("enable", true);
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public boolean isEnable() {
        return enable;
    }

}
