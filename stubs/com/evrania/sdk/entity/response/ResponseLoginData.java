/*
 * Stand-in for the R2 SDK's login answer (the publisher's SDK, not served): the fields the
 * account server answered, by name.
 */
package com.evrania.sdk.entity.response;

import java.util.Map;

public class ResponseLoginData {
    private final Map<String, String> fields;

    public ResponseLoginData(Map<String, String> fields) {
        this.fields = fields;
    }

    public String getCode() {
        return fields.get("code");
    }

    public String getMsg() {
        return fields.get("msg");
    }

    public String getR2Uid() {
        return fields.get("uid");
    }

    public String getToken() {
        return fields.get("token");
    }

    public String getSign() {
        return fields.get("sign");
    }

    public String getTimestamp() {
        return fields.get("timestamp");
    }

    public String getFBUid() {
        return fields.get("fbuid");
    }

    public String getGPUid() {
        return fields.get("gpuid");
    }

    public String getBoundR2Account() {
        return fields.get("bound_r2_account");
    }

    public String getR2UserName() {
        return fields.get("username");
    }

    public String getR2EmailAccount() {
        return fields.get("email");
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
