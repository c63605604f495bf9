/*
 * Stand-in for the R2 SDK's login token store (the publisher's SDK, not served): the latest
 * valid token, kept in SharedPreferences.
 */
package com.evrania.sdk.r2api.util;

import android.content.Context;
import android.content.SharedPreferences;

public class R2APILoginTokenHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("r2_login_token", Context.MODE_PRIVATE);
    }

    public static void saveOrUpdateLoginToken(Context context, String token) {
        prefs(context).edit().putString("token", token).commit();
    }

    public static String getLoginToken(Context context) {
        return prefs(context).getString("token", null);
    }
}
