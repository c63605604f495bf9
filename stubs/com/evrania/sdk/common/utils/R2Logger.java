/*
 * Stand-in for the R2 SDK's logger (the publisher's SDK, not served): android.util.Log under the
 * tag R2SDK.
 */
package com.evrania.sdk.common.utils;

import android.util.Log;

public class R2Logger {
    private static final String TAG = "R2SDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
