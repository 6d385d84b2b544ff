package com.elroren.common.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The units of one placement key, in the order they are tried, and how often the placement loads
 * (first and next request counts).
 */
public class AdUnitCollection {

    private final List<AdUnitItem> units = new ArrayList<>();
    private final int first;
    private final int next;

    public AdUnitCollection(JSONObject json) {
        first = json.optInt("first", 1);
        next = json.optInt("next", 1);
        JSONArray array = json.optJSONArray("units");
        for (int i = 0; array != null && i < array.length(); i++) {
            units.add(new AdUnitItem(array.optJSONObject(i)));
        }
    }

    public List<AdUnitItem> getUnits() {
        return units;
    }

    public int getFirst() {
        return first;
    }

    public int getNext() {
        return next;
    }

}
