/*
 * Stand-in for Firebase's MessageForwardingService: logs the action and message extras of each
 * intent it receives under the tag Firebase.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class MessageForwardingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Firebase", intent.getAction() + " " + intent.getExtras());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
