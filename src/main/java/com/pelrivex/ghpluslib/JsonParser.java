package com.pelrivex.ghpluslib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the results of iFlytek's dictation.
 */
public class JsonParser
{
    /**
     * The text of one result: the first candidate ("cw") of each word in "ws", joined in order.
     * JSON it cannot read gives an empty text.
     */
    public static String parseIatResult(String json)
    {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
