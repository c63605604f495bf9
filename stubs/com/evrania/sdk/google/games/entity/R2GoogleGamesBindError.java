/*
 * Stand-in for the R2 SDK's Google Games bind error (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.games.entity;

import com.evrania.sdk.entity.R2Error;

public class R2GoogleGamesBindError extends R2Error {
    public R2GoogleGamesBindError(int code, String description) {
        super(code, description);
    }
}
