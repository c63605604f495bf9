/*
 * Stand-in for Adjust's SDK (ad attribution service): each call logs what it would send
 * under the tag Adjust.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
        Log.i("Adjust", "start app " + config.appToken + " in " + config.environment);
    }

    public static void onResume() {
        Log.i("Adjust", "session resumed");
    }

    public static void onPause() {
        Log.i("Adjust", "session paused");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event);
    }
}
