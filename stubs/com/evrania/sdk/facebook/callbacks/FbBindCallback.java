/*
 * Stand-in for the R2 SDK's Facebook bind callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.facebook.callbacks;

import com.evrania.sdk.facebook.entity.FbError;

public interface FbBindCallback<T, E> {
    void onCancel();

    void onError(FbError error);

    void onSuccess(T loginResult, E bindResult);
}
