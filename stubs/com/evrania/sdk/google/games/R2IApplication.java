/*
 * Stand-in for the R2 SDK's application interface (the publisher's SDK, not served): where the
 * Google Games sign-in keeps its GoogleApiClient.
 */
package com.evrania.sdk.google.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface R2IApplication {
    GoogleApiClient getGoogleApiClient();

    void setGoogleApiClient(GoogleApiClient googleApiClient);
}
