/*
 * Stand-in for the R2 SDK's Google Games sign-in result (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.games.entity;

public class R2GoogleGamesLoginResult {
    private final String googleUid;

    public R2GoogleGamesLoginResult(String googleUid) {
        this.googleUid = googleUid;
    }

    public String getGoogleUid() {
        return googleUid;
    }
}
