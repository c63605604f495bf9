package com.pelrivex.ghpluslib;

import android.app.Activity;
import android.os.Build;

/**
 * Device information for Unity.
 */
public class DeviceTools
{
    // e.g. "Google Pixel 8, Android 15 (API 35)"
    public static String getDesc(Activity activity)
    {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
