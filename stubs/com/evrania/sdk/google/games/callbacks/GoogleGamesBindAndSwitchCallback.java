/*
 * Stand-in for the R2 SDK's Google Games bind-and-switch callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.games.callbacks;

import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.google.games.entity.R2GoogleGamesBindError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;

public interface GoogleGamesBindAndSwitchCallback {
    void onBindCurrentAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseBindThirdPartyUidData bindData);

    void onSwitchOldAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseLoginData loginData);

    void onSwitchNewAccountSuccess(R2GoogleGamesLoginResult loginResult, ResponseLoginData loginData);

    void onError(R2GoogleGamesBindError error);
}
