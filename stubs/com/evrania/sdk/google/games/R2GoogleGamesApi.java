/*
 * Stand-in for the R2 SDK's Google Games part (sign-in service, not rebuilt). The account that
 * signs in is signInAccount, set by a test or the example; while it is null the user closes the
 * sign-in. A sign-in keeps a GoogleApiClient in the application (R2IApplication); binds go to the
 * account-server stand-in with type "3"; achievements are logged.
 */
package com.evrania.sdk.google.games;

import android.app.Activity;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.google.games.callbacks.GoogleGamesBindAndSwitchCallback;
import com.evrania.sdk.google.games.callbacks.GoogleGamesBindCallback;
import com.evrania.sdk.google.games.callbacks.R2GoogleGamesLoginCallback;
import com.evrania.sdk.google.games.entity.R2GoogleGamesBindError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;
import com.evrania.sdk.server.R2AccountServer;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class R2GoogleGamesApi {
    public static String signInAccount;
    private static String signedInUid;
    private static final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();

    private static R2IApplication application(Activity activity) {
        return (R2IApplication) activity.getApplication();
    }

    /** The Google uid signed in, signing in first where nobody is; null when the user closes the sign-in. */
    private static String signIn(Activity activity) {
        if (application(activity).getGoogleApiClient() == null) {
            if (signInAccount == null)
                return null;
            signedInUid = signInAccount;
            application(activity).setGoogleApiClient(new GoogleApiClient());
        }
        return signedInUid;
    }

    public static boolean isPlayerLoggedInWithGoogleGames(Activity activity) {
        return application(activity).getGoogleApiClient() != null;
    }

    public static void doGoogleGamesSignOut(Activity activity) {
        application(activity).setGoogleApiClient(null);
    }

    public static void doGoogleGamesLoginNoPlus(Activity activity, R2GoogleGamesLoginCallback callback) {
        String googleUid = signIn(activity);
        if (googleUid == null)
            callback.onCancel();
        else
            callback.onSuccess(new R2GoogleGamesLoginResult(googleUid));
    }

    public static void bindGoogleGamesNoPlus(Activity activity, String r2Uid, GoogleGamesBindCallback callback) {
        String googleUid = signIn(activity);
        if (googleUid == null) {
            callback.onCancel();
            return;
        }
        Map<String, String> answer = R2AccountServer.bind(r2Uid, "3", googleUid);
        if (R2AccountServer.code(answer) == 0)
            callback.onSuccess(new R2GoogleGamesLoginResult(googleUid), new ResponseBindThirdPartyUidData(r2Uid));
        else
            callback.onError(new R2GoogleGamesBindError(R2AccountServer.code(answer), answer.get("msg")));
    }

    public static void bindAndSwitchGoogleGamesNoPlus(Activity activity, String r2Uid, GoogleGamesBindAndSwitchCallback callback) {
        String googleUid = signIn(activity);
        if (googleUid == null) {
            callback.onError(new R2GoogleGamesBindError(-600, "operation cancel"));
            return;
        }
        Map<String, String> answer = R2AccountServer.bindAndSwitch(r2Uid, "3", googleUid);
        R2GoogleGamesLoginResult loginResult = new R2GoogleGamesLoginResult(googleUid);
        if (R2AccountServer.code(answer) != 0)
            callback.onError(new R2GoogleGamesBindError(R2AccountServer.code(answer), answer.get("msg")));
        else if ("1".equals(answer.get("switch")))
            callback.onSwitchOldAccountSuccess(loginResult, new ResponseLoginData(answer));
        else if ("2".equals(answer.get("switch")))
            callback.onSwitchNewAccountSuccess(loginResult, new ResponseLoginData(answer));
        else
            callback.onBindCurrentAccountSuccess(loginResult, new ResponseBindThirdPartyUidData(r2Uid));
    }

    public static void showAchievements(Activity activity) {
        R2Logger.i("achievements " + achievementSteps);
    }

    public static void unlockAchievement(Activity activity, String achievementId) {
        R2Logger.i("achievement " + achievementId + " unlocked");
    }

    public static void incrementAchievement(Activity activity, String achievementId, int steps) {
        Integer done = achievementSteps.get(achievementId);
        achievementSteps.put(achievementId, (done == null ? 0 : done) + steps);
        R2Logger.i("achievement " + achievementId + " at " + achievementSteps.get(achievementId) + " steps");
    }
}
