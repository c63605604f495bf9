/*
 * Connects a Unity game to the R2SDK account service, Facebook, Google Play Games, Google in-app
 * billing and Adjust event tracking through static methods that Unity calls. Most entry points
 * copy their arguments into static fields and post a Runnable to the main looper. That Runnable
 * calls the SDK with UnityPlayer.currentActivity, and the SDK callbacks answer through
 * UnityPlayer.UnitySendMessage to the object "R2SdkAndroidCallbackEntry", using a method named
 * on_<action>_success or on_<action>_failed and a JSON string built by concatenation. The three
 * login flows store the account uid in m_R2uid, and pay later passes it to billing, so pay relies
 * on an earlier successful login.
 */
package com.pelrivex.ghpluslib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.evrania.sdk.R2SDK;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.entity.response.ResponseUnbindThirdPartyUidData;
import com.evrania.sdk.facebook.R2FacebookApi;
import com.evrania.sdk.facebook.callbacks.FbBindAndSwitchCallback;
import com.evrania.sdk.facebook.callbacks.FbBindCallback;
import com.evrania.sdk.facebook.callbacks.FbICallback;
import com.evrania.sdk.facebook.entity.FbError;
import com.evrania.sdk.facebook.entity.FbLoginResult;
import com.evrania.sdk.facebook.entity.FbOpenGraphResult;
import com.evrania.sdk.google.games.R2GoogleGamesApi;
import com.evrania.sdk.google.games.callbacks.GoogleGamesBindAndSwitchCallback;
import com.evrania.sdk.google.games.callbacks.GoogleGamesBindCallback;
import com.evrania.sdk.google.games.callbacks.R2GoogleGamesLoginCallback;
import com.evrania.sdk.google.games.entity.R2GoogleGamesBindError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;
import com.evrania.sdk.google.iab.R2GoogleIabApi;
import com.evrania.sdk.google.iab.callbacks.GoogleIabCallback;
import com.evrania.sdk.google.iab.entity.GoogleIabError;
import com.evrania.sdk.google.iab.entity.GoogleIabResult;
import com.unity3d.player.UnityPlayer;

/**
 * All state is static, so every Unity call shares one set of fields; the posted tasks read those
 * fields when they run on the main thread, not when the entry point returns.
 */
public class GhFunc{
    /**
     * Copied from pay's argument and read by the posted pay task, which hands it to doIabPay
     * together with m_adjustTrackAmount.
     */
    public static String m_adjustTrackToken;
    public static double m_adjustTrackAmount;

    /**
     * Written only by the onSuccess handlers of login, relogin and loginWithNewTempInGame; pay
     * passes it to doIabPay as the R2 uid, so it stays null until one of those logins has
     * succeeded.
     */
    public static String m_R2uid;
    /**
     * The uid handed in by the last bind, bind-and-switch or unbind call. The bind and
     * bind-and-switch tasks read it when they run, not when they are posted.
     */
    public static String m_inR2uid;
    public static String m_thirdPartyType;
    /**
     * This field and the four below hold pay's arguments until its posted task reads them; a
     * second pay call made before that task runs replaces all five.
     */
    public static String m_server_id ;
    public static String m_player_id;
    public static String m_product_id;
    public static String m_productOrider;
    public static String m_product_ext;
    /**
     * This field and the next three carry doFbOpenGraph's arguments to its posted task in the same
     * way.
     */
    public static String m_objectId ;
    public static String m_namespace ;
    public static String m_actionType;
    public static String m_objectType;
    /**
     * Shared by gpunlockAchievement and gpincrementAchievement, each of which writes it before
     * posting its task.
     */
    public static String m_achievement_id;
    public static int m_increment;//increment achievement times

    /**
     * Passed as the first string argument of doIabPay on every purchase; m_gameId below goes in
     * the gameId slot. Both are public and non-final, so other code can assign them before pay is
     * called.
     */
    public static String m_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    public static String m_gameId = "YOUR_R2_GAME_ID";

    public static void setLoginType(String type){
        return;
    }

    public static int getLoginType(){
        return 0;
    }
    
    /**
     * Runs on the calling thread rather than being posted, and returns whatever
     * DeviceTools.getDesc builds from the current Unity activity.
     */
    public static String getDeviceDesc() {
        return DeviceTools.getDesc( UnityPlayer.currentActivity);
    }
    
    /**
     * Posting to a Handler on the main looper makes the SDK call run on the main (UI) thread,
     * whichever thread Unity used to call login; the result arrives later through a Unity message,
     * never as a return value.
     */
    public static void login(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2SDK
                        .getInstance(UnityPlayer.currentActivity)
                        .loginWithNewTemp(UnityPlayer.currentActivity, new R2Callback<ResponseLoginData>() {
                            @Override
                            public void onSuccess(ResponseLoginData result) {
                                Log.d("GhFunc", "r2Uid = " + result.getR2Uid());
                                // The uid is stored before the success message is sent, so a pay
                                // call that Unity makes in response to on_login_success already
                                // finds it in m_R2uid.
                                m_R2uid = result.getR2Uid();
                                // Each getter result is concatenated as it stands, and a null
                                // getter becomes the text null. For example, uid u1, sign s1,
                                // timestamp 123 and no Facebook uid give
                                // {"uid":"u1","sign":"s1","timestamp":"123","gpuid":"…","fbuid":"null"}.
                                String json_result = "{\"uid\":\""+m_R2uid+"\",\"sign\":\""+result.getSign()+"\",\"timestamp\":\""+result.getTimestamp()+"\",\"gpuid\":\""+result.getGPUid()+"\",\"fbuid\":\""+result.getFBUid()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_login_success", json_result);
                            }

                            @Override
                            public void onCancel() {
                                Log.e("GhFunc", "onCancel");
                                // A cancel goes to the same on_login_failed method as an error. It
                                // carries code "0" and an empty msg, so the Unity side can tell
                                // the two apart only by the code and msg values.
                                String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_login_failed", json_result);
                            }

                            @Override
                            public void onError(R2Error error) {
                                Log.e("GhFunc", "error : " + error);
                                // The error's code and getDesc text fill the code and msg fields,
                                // in the same shape as the cancel message above.
                                String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDesc()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_login_failed", json_result);
                            }
                        });
            }
        });
    }

    /**
     * Stores every argument in the static fields and posts the purchase. The outcome reaches Unity
     * only through payCallback, as on_pay_success or on_pay_failed.
     */
    public static void pay(String adjustTrackToken, double adjustTrackAmount,String server_id,String player_id,String product_id,String productOrider,String product_ext){
        m_adjustTrackToken = adjustTrackToken;
        m_adjustTrackAmount = adjustTrackAmount;

        m_server_id = server_id;
        m_player_id = player_id;
        m_product_id = product_id;
        m_productOrider = productOrider;
        m_product_ext = product_ext;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Argument order is key, product id, order, server id, game id, R2 uid and player
                // id, then an empty string, the extra string, and the Adjust token and amount.
                // m_R2uid is read here at run time, not when pay was called.
                R2GoogleIabApi.doIabPay(UnityPlayer.currentActivity,
                        m_KEY,//key
                        m_product_id,//product id
                        m_productOrider,// orders
                        m_server_id,// server id
                        m_gameId,//gameId
                        m_R2uid,//r2 uid
                        m_player_id,// player id
                        "",
                        m_product_ext,// ext string
                        m_adjustTrackToken,//adjustTrackToken
                        m_adjustTrackAmount,//adjustTrackAmount
                        payCallback);
            }
        });
    }
    /**
     * One static callback instance serves every pay call, so its messages carry no sign of which
     * purchase they belong to beyond the order id.
     */
    static GoogleIabCallback<GoogleIabResult> payCallback = new GoogleIabCallback<GoogleIabResult>() {
        @Override
        public void onSuccess(GoogleIabResult rst) {
            // On success code is "0" and the msg field carries the order id from the billing
            // result rather than a message text.
            String json_result = "{\"code\":\"0\",\"msg\":\""+rst.getOrderId()+"\"}";
            UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_pay_success", json_result);
        }

        @Override
        public void onCancel() {
            // Cancel and error both go to on_pay_failed; a cancel uses code "0" with an empty msg,
            // while an error passes the billing error's code and description.
            String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
            UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_pay_failed", json_result);
        }

        @Override
        public void onError(GoogleIabError error) {
            String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDescription()+"\"}";
            UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_pay_failed", json_result);
        }
    };

    /**
     * The uid is stored in m_inR2uid and read by the posted task, which links a Facebook login to
     * that R2 account; null is passed as the third argument of bindFacebook.
     */
    public static void bindfb(String r2Uid) {
        m_inR2uid = r2Uid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2FacebookApi.bindFacebook(UnityPlayer.currentActivity, m_inR2uid, null, new FbBindCallback<FbLoginResult,ResponseBindThirdPartyUidData>() {
                    @Override
                    public void onCancel() {
                        String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindfb_failed", json_result);
                    }

                    @Override
                    public void onError(FbError error) {
                        String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDescription()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindfb_failed", json_result);
                    }

                    @Override
                    public void onSuccess(FbLoginResult t, ResponseBindThirdPartyUidData e) {
                        // The uid reported back comes from the bind response's getInputR2Uid, not
                        // from m_inR2uid, paired with the Facebook uid of the login that was
                        // bound.
                        String json_result = "{\"uid\":\""+e.getInputR2Uid()+"\",\"fbuid\":\""+t.getFB_UID()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindfb_success", json_result);
                    }
                });
            }
        });

    }
    /**
     * The Facebook logout runs on the calling thread, at once, before the bind-and-switch task is
     * even posted, so the bind starts only after the previous Facebook session has been logged
     * out.
     */
    public static void bindswitchfb(String r2Uid) {
        R2FacebookApi.doFacebookLogout(UnityPlayer.currentActivity);
        m_inR2uid = r2Uid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // All three success paths send on_bindswitchfb_success and differ in the "type"
                // field: 0 when Facebook was bound to the given account, 1 when the app switched
                // to the existing account already bound to it, and 2 when it switched to a newly
                // created account.
                R2FacebookApi.bindAndSwitchFacebook(UnityPlayer.currentActivity, m_inR2uid, null,new FbBindAndSwitchCallback(){
                    @Override
                    public void onBindCurrentAccountSuccess(FbLoginResult fbLoginResult, ResponseBindThirdPartyUidData bindResult) {
                        //绑定成功
                        String json_result = "{\"type\":\"0\",\"uid\":\""+bindResult.getInputR2Uid()+"\",\"fbuid\":\""+fbLoginResult.getFB_UID()+"\"}";
                        // For type 0 the uid is the input account from the bind response. For
                        // types 1 and 2, below, it is getR2Uid of the account switched to, so
                        // Unity receives the uid now in use.
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchfb_success", json_result);
                    }

                    @Override
                    public void onSwitchOldAccountSuccess(FbLoginResult fbLoginResult, ResponseLoginData oldR2AccountLoginResult) {
                        //切换到已绑定Facebook的老账号
                        String json_result = "{\"type\":\"1\",\"uid\":\""+oldR2AccountLoginResult.getR2Uid()+"\",\"fbuid\":\""+fbLoginResult.getFB_UID()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchfb_success", json_result);
                    }

                    @Override
                    public void onSwitchNewAccountSuccess(FbLoginResult fbLoginResult, ResponseLoginData newR2AccountLoginResult) {
                        //切换到新生成的账号
                        String json_result = "{\"type\":\"2\",\"uid\":\""+newR2AccountLoginResult.getR2Uid()+"\",\"fbuid\":\""+fbLoginResult.getFB_UID()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchfb_success", json_result);
                    }

                    @Override
                    public void onError(FbError error) {
                        String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDescription()+"\"}";
                        // Errors go to on_bindswitchfb_failed with the Facebook error's code and
                        // description.
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchfb_failed", json_result);
                    }
                });
            }
        });

    }
    /**
     * This is the Google Play Games counterpart of bindfb, using the NoPlus bind call. It reports
     * on_bindgp_success with the input uid and the Google uid, or on_bindgp_failed.
     */
    public static void bindgp(String r2Uid) {
        m_inR2uid = r2Uid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2GoogleGamesApi.bindGoogleGamesNoPlus(UnityPlayer.currentActivity, m_inR2uid, new GoogleGamesBindCallback() {
                    @Override
                    public void onCancel() {
                        String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindgp_failed", json_result);
                    }

                    @Override
                    public void onError(R2GoogleGamesBindError error) {
                        // A bind error passes its code and description; a cancel, above, reports
                        // code "0" with an empty msg on the same failed method.
                        String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDescription()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindgp_failed", json_result);
                    }

                    @Override
                    public void onSuccess(R2GoogleGamesLoginResult loginResult, ResponseBindThirdPartyUidData bindData) {
                        String json_result = "{\"uid\":\""+bindData.getInputR2Uid()+"\",\"gpuid\":\""+loginResult.getGoogleUid()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindgp_success", json_result);
                    }
                });
            }
        });

    }
    /**
     * As with bindswitchfb, the Google Games sign-out runs immediately on the calling thread,
     * before the bind-and-switch task is posted.
     */
    public static void bindswitchgp(String r2Uid) {
        R2GoogleGamesApi.doGoogleGamesSignOut(UnityPlayer.currentActivity);
        m_inR2uid = r2Uid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // The success callbacks use the same type values as bindswitchfb: 0 means bound to
                // the current account, 1 means switched to the old account and 2 means switched to
                // a new one. Each reports gpuid instead of fbuid.
                R2GoogleGamesApi.bindAndSwitchGoogleGamesNoPlus(UnityPlayer.currentActivity, m_inR2uid, new GoogleGamesBindAndSwitchCallback() {
                    @Override
                    public void onBindCurrentAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseBindThirdPartyUidData bindData) {
                        //绑定成功
                        String json_result = "{\"type\":\"0\",\"uid\":\""+bindData.getInputR2Uid()+"\",\"gpuid\":\""+loginResult.getGoogleUid()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchgp_success", json_result);
                    }

                    @Override
                    public void onSwitchOldAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseLoginData loginData) {
                        //切换到已绑定Google Games的老账号
                        String json_result = "{\"type\":\"1\",\"uid\":\""+loginData.getR2Uid()+"\",\"gpuid\":\""+loginResult.getGoogleUid()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchgp_success", json_result);
                    }

                    @Override
                    public void onSwitchNewAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseLoginData loginData) {
                        //切换到新生成的账号
                        String json_result = "{\"type\":\"2\",\"uid\":\""+loginData.getR2Uid()+"\",\"gpuid\":\""+loginResult.getGoogleUid()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchgp_success", json_result);
                    }

                    @Override
                    public void onError(R2GoogleGamesBindError t) {
                        String json_result = "{\"code\":\""+t.getCode()+"\",\"msg\":\""+t.getDescription()+"\"}";
                        // Errors go to on_bindswitchgp_failed with the bind error's code and
                        // description.
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_bindswitchgp_failed", json_result);
                    }
                });
           }
        });
    }
    /**
     * Both arguments are also copied to static fields, but the posted task uses the captured
     * parameters r2Uid and thirdPartyType directly, so each unbind call keeps its own values.
     */
    public static void unbind(String r2Uid, String thirdPartyType) {
        m_inR2uid = r2Uid;
        m_thirdPartyType = thirdPartyType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2SDK
                        .getInstance(UnityPlayer.currentActivity)
                        .unbindThridPartyUid(r2Uid, thirdPartyType, new R2Callback<ResponseUnbindThirdPartyUidData>(){
                            @Override
                            public void onSuccess(ResponseUnbindThirdPartyUidData result) {
                                String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_unbind_success", json_result);
                                // The success message is sent first, and then the local session of
                                // the unbound provider is closed: "3" signs out of Google Games,
                                // "2" logs out of Facebook, and any other value only logs.
                                // thirdPartyType must be non-null, because equals is called on it.
                                if(thirdPartyType.equals("3"))
                                {
                                    Log.v("unbind", "R2GoogleGamesApi.doGoogleGamesSignOut is call");
                                    R2GoogleGamesApi.doGoogleGamesSignOut(UnityPlayer.currentActivity);
                                }
                                else if(thirdPartyType.equals("2"))
                                {
                                    Log.v("unbind", "R2FacebookApi.doFacebookLogout is call");
                                    R2FacebookApi.doFacebookLogout(UnityPlayer.currentActivity);
                                }
                                else
                                {
                                    Log.v("unbind", "Not call logout.");
                                }
                            }

                            @Override
                            public void onCancel() {
                                String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_unbind_failed", json_result);
                            }

                            @Override
                            public void onError(R2Error error) {
                                String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDesc()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_unbind_failed", json_result);
                            }
                        });
            }
        });
    }
    /**
     * Calls the same SDK method, loginWithNewTempInGame, as the loginWithNewTempInGame entry point
     * below, and also updates m_R2uid, but it reports through on_relogin_success and
     * on_relogin_failed.
     */
    public static void relogin() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2SDK
                        .getInstance(UnityPlayer.currentActivity)
                        .loginWithNewTempInGame(UnityPlayer.currentActivity, new R2Callback<ResponseLoginData>(){
                            @Override
                            public void onSuccess(ResponseLoginData result) {
                                // Updating m_R2uid here makes later purchases charge the account
                                // returned by this login.
                                m_R2uid = result.getR2Uid();
                                String json_result = "{\"uid\":\""+m_R2uid+"\",\"sign\":\""+result.getSign()+"\",\"timestamp\":\""+result.getTimestamp()+"\",\"gpuid\":\""+result.getGPUid()+"\",\"fbuid\":\""+result.getFBUid()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_relogin_success", json_result);
                            }

                            @Override
                            public void onCancel() {
                                String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_relogin_failed", json_result);
                            }

                            @Override
                            public void onError(R2Error error) {
                                String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDesc()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_relogin_failed", json_result);
                            }
                        });
            }
        });
    }
    /**
     * Runs on the calling thread without posting. It builds an Adjust event from the given token
     * and tracks it with no revenue or parameters.
     */
    public static void adjustdata(String code)
    {
        AdjustEvent adjustEvent = new AdjustEvent(code);
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * Adds revenue and a "uid" callback parameter to the event before tracking it. For example,
     * token "t1", uid "u1", 4.99 and "USD" record 4.99 in that currency, with uid=u1 attached.
     */
    public static void adjustdata_forpay(String code,String r2Uid,double money,String type)
    {
        AdjustEvent adjustEvent = new AdjustEvent(code);
        adjustEvent.setRevenue(money, type);
        adjustEvent.addCallbackParameter("uid",r2Uid);
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * The four strings are stored in static fields, and the posted task passes them unchanged to
     * doFbOpenGraph in the order object id, namespace, action type and object type.
     */
    public static void doFbOpenGraph(String objectId, String namespace, String actionType, String objectType) {

        m_objectId = objectId;
        m_namespace = namespace;
        m_actionType = actionType;
        m_objectType = objectType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2FacebookApi.doFbOpenGraph(UnityPlayer.currentActivity,m_objectId,m_namespace,m_actionType,m_objectType, new FbICallback<FbOpenGraphResult>() {
                    @Override
                    public void onCancel() {
                        String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_doFbOpenGraph_failed", json_result);
                    }

                    @Override
                    public void onError(FbError t) {
                        // Unlike the other error handlers, this one reports a fixed code "-1" with
                        // an empty msg rather than the FbError's own code and description.
                        String json_result = "{\"code\":\"-1\",\"msg\":\"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_doFbOpenGraph_failed", json_result);
                    }

                    @Override
                    public void onSuccess(FbOpenGraphResult e) {
                        // Success reports only the post id from the Open Graph result, under the
                        // key "postid".
                        String json_result = "{\"postid\":\""+e.getPostId()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_doFbOpenGraph_success", json_result);
                    }
                });
            }
        });
    }
    /**
     * Posts only the call that shows achievements; no callback is registered, so no message is
     * sent back to Unity.
     */
    public static void gpshowAchievements()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2GoogleGamesApi.showAchievements(UnityPlayer.currentActivity);
            }
        });
    }
    /**
     * Stores the id and posts the unlock without a callback, so Unity is never told whether it
     * succeeded.
     */
    public static void gpunlockAchievement(String achievement_id)
    {
        m_achievement_id = achievement_id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2GoogleGamesApi.unlockAchievement(UnityPlayer.currentActivity,m_achievement_id);
            }
        });
    }
    /**
     * Both the id and the step count go through static fields; the posted task reads m_increment
     * at run time and passes it unchanged, with no check of its sign or size.
     */
    public static void gpincrementAchievement(String achievement_id, int increment)
    {
        m_achievement_id = achievement_id;
        m_increment = increment;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2GoogleGamesApi.incrementAchievement(UnityPlayer.currentActivity,m_achievement_id,m_increment);
            }
        });
    }

    /**
     * Runs the same in-game login as relogin and also stores m_R2uid, but answers on the
     * on_loginWithNewTempInGame_success and on_loginWithNewTempInGame_failed methods.
     */
    public static void loginWithNewTempInGame() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2SDK
                        .getInstance(UnityPlayer.currentActivity)
                        .loginWithNewTempInGame(UnityPlayer.currentActivity, new R2Callback<ResponseLoginData>(){
                            @Override
                            public void onSuccess(ResponseLoginData result) {
                                m_R2uid = result.getR2Uid();
                                String json_result = "{\"uid\":\""+m_R2uid+"\",\"sign\":\""+result.getSign()+"\",\"timestamp\":\""+result.getTimestamp()+"\",\"gpuid\":\""+result.getGPUid()+"\",\"fbuid\":\""+result.getFBUid()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_loginWithNewTempInGame_success", json_result);
                            }

                            @Override
                            public void onCancel() {
                                String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_loginWithNewTempInGame_failed", json_result);
                            }

                            @Override
                            public void onError(R2Error error) {
                                String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDesc()+"\"}";
                                UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_loginWithNewTempInGame_failed", json_result);
                            }
                        });
            }
        });
    }
    /**
     * Runs synchronously on the calling thread and returns 1 when a Google Games player is signed
     * in and 0 otherwise, so the caller receives an int rather than a boolean.
     */
    public static int gpislogin()
    {
        boolean islogin = R2GoogleGamesApi.isPlayerLoggedInWithGoogleGames(UnityPlayer.currentActivity);
        if(islogin) return 1;
        else return 0;
    }

    /**
     * Signs in to Google Play Games without binding any account, and does not change m_R2uid. Only
     * the Google uid is reported, under the key "gpid".
     */
    public static void gplogin_noplus() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                R2GoogleGamesApi.doGoogleGamesLoginNoPlus(UnityPlayer.currentActivity, new R2GoogleGamesLoginCallback() {
                    @Override
                    public void onSuccess(R2GoogleGamesLoginResult rst) {
                        Log.d("GhFunc", "gpUid = " + rst.getGoogleUid());
                        String json_result = "{\"gpid\":\""+rst.getGoogleUid()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_gplogin_noplus_success", json_result);
                    }

                    @Override
                    public void onError(R2GoogleGamesLoginError error) {
                        Log.e("GhFunc", "error : " + error);
                        // The login error's code and description are sent to
                        // on_gplogin_noplus_failed; a cancel, below, sends code "0" with an empty
                        // msg to the same method.
                        String json_result = "{\"code\":\""+error.getCode()+"\",\"msg\":\""+error.getDescription()+"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_gplogin_noplus_failed", json_result);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("GhFunc", "onCancel");
                        String json_result = "{\"code\":\"0\",\"msg\":\"\"}";
                        UnityPlayer.UnitySendMessage("R2SdkAndroidCallbackEntry", "on_gplogin_noplus_failed", json_result);
                    }
                });
            }
        });
    }
}
