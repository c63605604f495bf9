/*
 * Stand-in for the R2 SDK's request addresses (the publisher's SDK, not served): each names a
 * request of the account-server stand-in, which runs in this process.
 */
package com.evrania.sdk.config;

public enum R2RequestURL {
    LOGIN("r2-account-server/login");

    private final String url;

    R2RequestURL(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
