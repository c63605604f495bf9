package com.pelrivex.ghpluslib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** Reads what the plug-in logs and sends to Unity, running the main looper as Android would. */
public class UnityMessages {
    /** The R2 SDK answers logins from a thread of its own, so this waits up to 5 s. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, oldest first. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** The latest message sent to R2SdkAndroidCallbackEntry.method, or null. */
    public static String last(String method) {
        String prefix = "R2SdkAndroidCallbackEntry." + method + " ";
        String message = null;
        for (String logged : logs("Unity"))
            if (logged.startsWith(prefix))
                message = logged.substring(prefix.length());
        return message;
    }

    /** Waits for a message to R2SdkAndroidCallbackEntry.method and gives its JSON. */
    public static String await(String method) throws InterruptedException {
        runUntil(() -> last(method) != null);
        return last(method);
    }
}
