/*
 * Stand-in for the R2 SDK's billing error (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.iab.entity;

import com.evrania.sdk.entity.R2Error;

public class GoogleIabError extends R2Error {
    public GoogleIabError(int code, String description) {
        super(code, description);
    }
}
