/*
 * Stand-in for the R2 SDK's Facebook part (sign-in service, not rebuilt). The account that signs
 * in is signInAccount, set by a test or the example; while it is null the user closes the
 * sign-in. Binds go to the account-server stand-in with type "2".
 */
package com.evrania.sdk.facebook;

import android.app.Activity;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.facebook.callbacks.FbBindAndSwitchCallback;
import com.evrania.sdk.facebook.callbacks.FbBindCallback;
import com.evrania.sdk.facebook.callbacks.FbICallback;
import com.evrania.sdk.facebook.entity.FbError;
import com.evrania.sdk.facebook.entity.FbLoginResult;
import com.evrania.sdk.facebook.entity.FbOpenGraphResult;
import com.evrania.sdk.server.R2AccountServer;

import java.util.Collection;
import java.util.Map;

public class R2FacebookApi {
    public static String signInAccount;
    private static String loggedInUid;
    private static int postCount = 0;

    public static void doFbInit(Activity activity) {
        R2Logger.i("Facebook SDK initialised for " + activity.getPackageName());
    }

    public static void doFacebookLogout(Activity activity) {
        loggedInUid = null;
    }

    /** The Facebook uid logged in, signing in first where nobody is; null when the user closes the sign-in. */
    private static String login() {
        if (loggedInUid == null)
            loggedInUid = signInAccount;
        return loggedInUid;
    }

    /** The permissions are those the sign-in asks for; the stand-in's sign-in asks none. */
    public static void bindFacebook(Activity activity, String r2Uid, Collection<String> permissions,
                                    FbBindCallback<FbLoginResult, ResponseBindThirdPartyUidData> callback) {
        String fbUid = login();
        if (fbUid == null) {
            callback.onCancel();
            return;
        }
        Map<String, String> answer = R2AccountServer.bind(r2Uid, "2", fbUid);
        if (R2AccountServer.code(answer) == 0)
            callback.onSuccess(new FbLoginResult(fbUid), new ResponseBindThirdPartyUidData(r2Uid));
        else
            callback.onError(new FbError(R2AccountServer.code(answer), answer.get("msg")));
    }

    public static void bindAndSwitchFacebook(Activity activity, String r2Uid, Collection<String> permissions,
                                             FbBindAndSwitchCallback callback) {
        String fbUid = login();
        if (fbUid == null) {
            callback.onError(new FbError(-600, "operation cancel"));
            return;
        }
        Map<String, String> answer = R2AccountServer.bindAndSwitch(r2Uid, "2", fbUid);
        FbLoginResult fbLoginResult = new FbLoginResult(fbUid);
        if (R2AccountServer.code(answer) != 0)
            callback.onError(new FbError(R2AccountServer.code(answer), answer.get("msg")));
        else if ("1".equals(answer.get("switch")))
            callback.onSwitchOldAccountSuccess(fbLoginResult, new ResponseLoginData(answer));
        else if ("2".equals(answer.get("switch")))
            callback.onSwitchNewAccountSuccess(fbLoginResult, new ResponseLoginData(answer));
        else
            callback.onBindCurrentAccountSuccess(fbLoginResult, new ResponseBindThirdPartyUidData(r2Uid));
    }

    /** Posts the action as the Facebook account logged in; the post id is made from it and a count. */
    public static void doFbOpenGraph(Activity activity, String objectId, String namespace, String actionType,
                                     String objectType, FbICallback<FbOpenGraphResult> callback) {
        String fbUid = login();
        if (fbUid == null) {
            callback.onCancel();
        } else if (objectId == null || objectId.isEmpty()) {
            callback.onError(new FbError(100, "no object id"));
        } else {
            R2Logger.i(fbUid + " posts " + namespace + ":" + actionType + " on " + objectType + " " + objectId);
            callback.onSuccess(new FbOpenGraphResult(fbUid + "_" + ++postCount));
        }
    }
}
