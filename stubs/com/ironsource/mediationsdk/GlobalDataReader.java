/*
 * Stand-in for an internal of the IronSource mediation SDK: reads the SDK's global data by key.
 * The stand-in's global data holds only its own version.
 */
package com.ironsource.mediationsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GlobalDataReader {
    private static final JSONObject globalData = new JSONObject();

    static {
        try {
            globalData.put("sdkv", "stand-in");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject getDataByKeys(List<String> keys) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : keys) {
            if (globalData.has(key)) {
                data.put(key, globalData.get(key));
            }
        }
        return data;
    }
}
