/*
 * Stand-in for the R2 SDK's Google Games sign-in error (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.games.entity;

import com.evrania.sdk.entity.R2Error;

public class R2GoogleGamesLoginError extends R2Error {
    public R2GoogleGamesLoginError(int code, String description) {
        super(code, description);
    }
}
