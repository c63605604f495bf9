/*
 * Stand-in for the R2 SDK's purchase result (the publisher's SDK, not served).
 */
package com.evrania.sdk.google.iab.entity;

public class GoogleIabResult {
    private final String orderId;

    public GoogleIabResult(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
