/*
 * Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): a plain view, the
 * activity the engine runs in, and UnitySendMessage, which logs each message sent to a
 * game object as one line "object.method message" under the tag Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }

    /** The engine would stop here; the stand-in has nothing running. */
    public void quit() {
    }
}
