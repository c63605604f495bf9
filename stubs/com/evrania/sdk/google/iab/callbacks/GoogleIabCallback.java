/*
 * Stand-in for the R2 SDK's billing callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.iab.callbacks;

import com.evrania.sdk.google.iab.entity.GoogleIabError;

public interface GoogleIabCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(GoogleIabError error);
}
