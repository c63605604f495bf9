/*
 * Starts GhActivity under Robolectric and checks how it fits the rest of the app. It runs under
 * GhApplication, it registers itself with Unity, it reports Adjust session resume and pause, and
 * it forwards a new push intent to Firebase. It also checks that the merged manifest both declares
 * and requests the app's C2D_MESSAGE permission.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GhActivityStartTest {
    @Test
    public void startsAsUnityActivityOfGhApplicationAndReportsAdjustSessions() {
        ActivityController<GhActivity> controller = Robolectric.buildActivity(GhActivity.class).setup();
        GhActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof GhApplication);
        // setup() runs create through resume, by which point UnityPlayer.currentActivity must be
        // this instance.
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(UnityMessages.logs("Adjust").contains("session resumed"));
        controller.pause();
        List<String> adjust = UnityMessages.logs("Adjust");
        // Pausing adds "session paused" as the newest Adjust log entry, after the resume entry
        // seen above.
        assertEquals("session paused", adjust.get(adjust.size() - 1));
    }

    @Test
    public void newIntentIsForwardedToFirebase() {
        ActivityController<GhActivity> controller = Robolectric.buildActivity(GhActivity.class).setup();
        // An intent that carries google.message_id is handed on as a service start, not consumed
        // by the activity.
        controller.newIntent(new Intent().putExtra("google.message_id", "m1"));

        Intent forwarded = shadowOf(controller.get()).getNextStartedService();
        // The forwarded service intent targets MessageForwardingService with the C2DM RECEIVE
        // action and keeps the message id extra.
        assertEquals(new ComponentName(controller.get(), MessageForwardingService.class), forwarded.getComponent());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m1", forwarded.getStringExtra("google.message_id"));
    }

    @Test
    public void manifestDeclaresAndUsesTheC2dMessagePermission() throws Exception {
        GhActivity activity = Robolectric.buildActivity(GhActivity.class).setup().get();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);

        // The declared permission comes from the app package's Manifest class, and the requested
        // one from the resources package's Manifest. Both are checked so that the two constants
        // resolve to what the manifest holds.
        assertEquals(com.beldevia.kor.Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        List<String> used = Arrays.asList(info.requestedPermissions);
        assertTrue(used.contains(com.beldevia.kor.resources.Manifest.permission.C2D_MESSAGE));
    }
}
