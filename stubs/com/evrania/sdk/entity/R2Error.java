/*
 * Stand-in for the R2 SDK's error (the publisher's SDK, not served): a code and its description.
 * The Facebook, Google Games and billing errors are this error under their own names.
 */
package com.evrania.sdk.entity;

public class R2Error {
    private final int code;
    private final String desc;

    public R2Error(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return desc;
    }

    @Override
    public String toString() {
        return code + " " + desc;
    }
}
