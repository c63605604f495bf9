/*
 * Stand-in for Google Play services' GoogleApiClient: an empty client object that the
 * Google Games sign-in stand-in hands to the application.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
