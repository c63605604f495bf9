/*
 * Stand-in for the R2 SDK's Google Games bind callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.games.callbacks;

import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.google.games.entity.R2GoogleGamesBindError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;

public interface GoogleGamesBindCallback {
    void onCancel();

    void onError(R2GoogleGamesBindError error);

    void onSuccess(R2GoogleGamesLoginResult loginResult, ResponseBindThirdPartyUidData bindData);
}
