/*
 * Stand-in for iFlytek's SpeechUtility (cloud speech service, not served): the app id in params
 * is for the cloud, which the stand-in does not reach.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
