/*
 * Stand-in for the R2 SDK's bind answer (the publisher's SDK, not served): the R2 uid the bind
 * was asked for.
 */
package com.evrania.sdk.entity.response;

public class ResponseBindThirdPartyUidData {
    private final String inputR2Uid;

    public ResponseBindThirdPartyUidData(String inputR2Uid) {
        this.inputR2Uid = inputR2Uid;
    }

    public String getInputR2Uid() {
        return inputR2Uid;
    }
}
