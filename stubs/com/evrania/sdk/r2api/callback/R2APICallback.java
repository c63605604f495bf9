/*
 * Stand-in for the R2 SDK's request callback (the publisher's SDK, not served).
 */
package com.evrania.sdk.r2api.callback;

public interface R2APICallback<T> {
    void onCompleted(int code, String msg, T data);
}
