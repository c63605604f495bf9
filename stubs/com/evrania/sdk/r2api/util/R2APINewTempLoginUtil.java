/*
 * Stand-in for the R2 SDK's guest id store (the publisher's SDK, not served): a guest id made
 * once and kept in SharedPreferences.
 */
package com.evrania.sdk.r2api.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class R2APINewTempLoginUtil {
    public static synchronized String getTempLoginId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("r2_temp_login", Context.MODE_PRIVATE);
        String id = prefs.getString("temp_login_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("temp_login_id", id).commit();
        }
        return id;
    }
}
