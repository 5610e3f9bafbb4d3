package xyz.calretra.common.v2.tool.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    private JsonUtil() {}

    /**
     * Null when the text is empty or not a JSON object.
     */
    public static JSONObject parseJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Object getObject(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.opt(key);
    }

    public static void updateJSONValue(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // A value JSON cannot hold leaves the object unchanged.
        }
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optJSONArray(key);
    }

    /**
     * The text of the array under key in the given JSON object text, or "" when there is none.
     */
    public static String getJSONArrayString(String json, String key) {
        JSONArray array = getJSONArray(parseJSONObject(json), key);
        return array == null ? "" : array.toString();
    }

    public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
        return jsonObject == null ? defaultValue : jsonObject.optInt(key, defaultValue);
    }
}
