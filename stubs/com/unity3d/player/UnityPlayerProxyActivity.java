/*
 * Stand-in for Unity's UnityPlayerProxyActivity, the activity that Notify's tap opens.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerProxyActivity extends Activity {
}
