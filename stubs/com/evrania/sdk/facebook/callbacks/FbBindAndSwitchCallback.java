/*
 * Stand-in for the R2 SDK's Facebook bind-and-switch callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.facebook.callbacks;

import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.facebook.entity.FbError;
import com.evrania.sdk.facebook.entity.FbLoginResult;

public interface FbBindAndSwitchCallback {
    void onBindCurrentAccountSuccess(FbLoginResult fbLoginResult, ResponseBindThirdPartyUidData bindResult);

    void onSwitchOldAccountSuccess(FbLoginResult fbLoginResult, ResponseLoginData oldR2AccountLoginResult);

    void onSwitchNewAccountSuccess(FbLoginResult fbLoginResult, ResponseLoginData newR2AccountLoginResult);

    void onError(FbError error);
}
