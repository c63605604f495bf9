/*
 * Stand-in for the R2 SDK's Facebook key-hash helper (the publisher's SDK, not served): logs the
 * Base64 of the SHA-1 of each signing certificate of the app, as Facebook's settings want it.
 */
package com.evrania.sdk.facebook.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.evrania.sdk.common.utils.R2Logger;

import java.security.MessageDigest;

public class FbKeystoreUtil {
    public static void getKeyHashes(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null)
                return;
            for (Signature signature : info.signatures) {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                R2Logger.d("KeyHash: " + Base64.encodeToString(sha1, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            R2Logger.e("no key hash: " + e);
        }
    }
}
