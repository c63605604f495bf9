/*
 * Stand-in for the R2 SDK's entry point (the publisher's SDK, not served): guest logins run
 * through the project's R2LoginHelper; unbind asks the account-server stand-in.
 */
package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.entity.response.ResponseUnbindThirdPartyUidData;
import com.evrania.sdk.r2api.callback.R2APICallback;
import com.evrania.sdk.r2api.login.R2LoginHelper;
import com.evrania.sdk.server.R2AccountServer;

import java.util.Map;

public class R2SDK {
    private static final R2SDK instance = new R2SDK();

    public static R2SDK getInstance(Activity activity) {
        return instance;
    }

    public void init() {
        R2Logger.i("R2SDK initialised");
    }

    public void loginWithNewTemp(Activity activity, R2Callback<ResponseLoginData> callback) {
        tempLogin(activity, callback);
    }

    public void loginWithNewTempInGame(Activity activity, R2Callback<ResponseLoginData> callback) {
        tempLogin(activity, callback);
    }

    private void tempLogin(Activity activity, final R2Callback<ResponseLoginData> callback) {
        new R2LoginHelper(activity, new R2APICallback<ResponseLoginData>() {
            @Override
            public void onCompleted(int code, String msg, ResponseLoginData data) {
                if (code == 200)
                    callback.onSuccess(data);
                else if (code == -600)
                    callback.onCancel();
                else
                    callback.onError(new R2Error(code, msg));
            }
        }) {
            @Override
            public void doLogin() {
                doTempLoginUidLogin();
            }
        }.doLogin();
    }

    public void unbindThridPartyUid(String r2Uid, String thirdPartyType, R2Callback<ResponseUnbindThirdPartyUidData> callback) {
        Map<String, String> answer = R2AccountServer.unbind(r2Uid, thirdPartyType);
        if (R2AccountServer.code(answer) == 0)
            callback.onSuccess(new ResponseUnbindThirdPartyUidData());
        else
            callback.onError(new R2Error(R2AccountServer.code(answer), answer.get("msg")));
    }
}
