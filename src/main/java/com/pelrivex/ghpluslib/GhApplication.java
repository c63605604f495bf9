/*
 * Application that holds one GoogleApiClient for R2IApplication. setGoogleApiClient stores it, and
 * getGoogleApiClient returns it, or null until a client is set.
 */
package com.pelrivex.ghpluslib;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;
import com.evrania.sdk.google.games.R2IApplication;

public class GhApplication extends Application implements R2IApplication
{
    private GoogleApiClient mGoogleApiClient = null;

    @Override
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }
}
