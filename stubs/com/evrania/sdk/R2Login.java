/*
 * Stand-in for the R2 SDK's login request (the publisher's SDK, not served): executeSync puts a
 * guest (third-party uid) or token login to the account-server stand-in and answers its fields.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.r2api.callback.R2APICallback;
import com.evrania.sdk.server.R2AccountServer;

public class R2Login {
    private String requestUrl;
    private String thirdPartyUid;
    private String thirdPartyType;
    private String token;

    /** The callback serves the SDK's asynchronous form, which executeSync does not use. */
    public R2Login(Context context, R2APICallback<ResponseLoginData> callback) {
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void initThirdPartyUidLoginData(String thirdPartyUid, String thirdPartyType) {
        this.thirdPartyUid = thirdPartyUid;
        this.thirdPartyType = thirdPartyType;
    }

    /** The two further fields carry the account's name and password, which a token login leaves empty. */
    public void initTokenLoginData(String token, String userName, String password) {
        this.token = token;
    }

    /** Null, as for a request that got no answer, unless sent to the login address. */
    public Object executeSync() {
        if (!R2RequestURL.LOGIN.getUrl().equals(requestUrl))
            return null;
        return new ResponseLoginData(token != null
                ? R2AccountServer.tokenLogin(token)
                : R2AccountServer.login(thirdPartyType, thirdPartyUid));
    }
}
