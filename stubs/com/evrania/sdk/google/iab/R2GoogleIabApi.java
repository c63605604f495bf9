/*
 * Stand-in for the R2 SDK's Google Play billing part (billing service, not rebuilt): every
 * purchase answers unpaid (onCancel), or an error for an empty product id. Only code among the
 * tests sets paid, and then a purchase answers the game's order string as its order id.
 */
package com.evrania.sdk.google.iab;

import android.app.Activity;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.google.iab.callbacks.GoogleIabCallback;
import com.evrania.sdk.google.iab.entity.GoogleIabError;
import com.evrania.sdk.google.iab.entity.GoogleIabResult;

public class R2GoogleIabApi {
    private static boolean paid = false;

    public static void init(Activity activity) {
        R2Logger.i("billing set up for " + activity.getPackageName());
    }

    public static void doIabPay(Activity activity, String key, String productId, String order, String serverId,
                                String gameId, String r2Uid, String playerId, String payload, String ext,
                                String adjustTrackToken, double adjustTrackAmount,
                                GoogleIabCallback<GoogleIabResult> callback) {
        if (productId == null || productId.isEmpty())
            callback.onError(new GoogleIabError(-1, "no product id"));
        else if (!paid)
            callback.onCancel();
        else
            callback.onSuccess(new GoogleIabResult(order));
    }
}
