/* Stand-in for com.applovin.impl.sdk.utils.JsonUtils of the AppLovin SDK (not served by any
   registry). Only getJSONArray(object, key, fallback). */
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lookups in JSON objects that fall back instead of throwing.
 */
public class JsonUtils {

    /** The array under key in object, or fallback when object is null or has no array there. */
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray fallback) {
        if (object == null || !object.has(key)) {
            return fallback;
        }
        try {
            return object.getJSONArray(key);
        } catch (JSONException e) {
            return fallback;
        }
    }
}
