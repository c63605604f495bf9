/*
 * Stand-in for the R2 SDK's Open Graph post result (the publisher's SDK, not served).
 */
package com.evrania.sdk.facebook.entity;

public class FbOpenGraphResult {
    private final String postId;

    public FbOpenGraphResult(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
