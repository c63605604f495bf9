/*
 * Stand-in for the R2 SDK's Facebook error (the publisher's SDK, not served).
 */
package com.evrania.sdk.facebook.entity;

import com.evrania.sdk.entity.R2Error;

public class FbError extends R2Error {
    public FbError(int code, String description) {
        super(code, description);
    }
}
