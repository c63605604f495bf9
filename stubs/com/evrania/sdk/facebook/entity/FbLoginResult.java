/*
 * Stand-in for the R2 SDK's Facebook sign-in result (the publisher's SDK, not served).
 */
package com.evrania.sdk.facebook.entity;

public class FbLoginResult {
    private final String fbUid;

    public FbLoginResult(String fbUid) {
        this.fbUid = fbUid;
    }

    public String getFB_UID() {
        return fbUid;
    }
}
