/*
 * Stand-in for the R2 SDK's result callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.callbacks;

import com.evrania.sdk.entity.R2Error;

public interface R2Callback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(R2Error error);
}
