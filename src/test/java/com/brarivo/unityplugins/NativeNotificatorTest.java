/*
 * Runs NativeNotificator against Robolectric's alarm and notification managers. It covers a
 * delayed alarm that posts when fired, a daily repeat, rejection of a negative delay, and
 * immediate posts whose ids restart after clearing. Each test starts from a freshly built
 * GhActivity set as Unity's current activity, with notifications cleared.
 */
package com.brarivo.unityplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.pelrivex.ghpluslib.GhActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NativeNotificatorTest {
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // The notificator is called while currentActivity points at this started GhActivity; the
        // shadows below wrap that activity's own services.
        UnityPlayer.currentActivity = Robolectric.buildActivity(GhActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE));
        // Clearing first makes the id counter start at 0 for every test, which the
        // getNotification(0) reads depend on.
        NativeNotificator.ClearNotification();
    }

    @Test
    public void delayedNotificationIsPostedWhenItsAlarmFires() {
        NativeNotificator.ShowNotification("KOR", "Stamina", "Your stamina is full", 60, false, 7);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // A delay of 60 means 60 seconds, so the alarm fires 60000 ms after elapsedRealtime. The
        // difference is exact because Robolectric's clock does not move on its own.
        assertEquals(60000, alarm.triggerAtTime - SystemClock.elapsedRealtime());
        alarms.fireAlarm(alarm);
        // Firing the alarm only queues work, so the main looper is idled to let the notification
        // be posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is read at id 0 even though 7 was passed as the last argument.
        Notification notification = notifications.getNotification(0);
        assertEquals("Stamina", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your stamina is full", notification.extras.getString(Notification.EXTRA_TEXT));
        // The first argument ends up as the ticker text.
        assertEquals("KOR", notification.tickerText);
        // A delayed notification opens GhActivity, while Notify below opens
        // UnityPlayerProxyActivity.
        assertEquals(GhActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyLoopRepeatsAndNegativeDelayIsRejected() {
        NativeNotificator.ShowNotification("KOR", "Daily", "Come back", 60, true, 8);
        // With the loop flag true, the alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
        // A delay of -1 throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> NativeNotificator.ShowNotification("KOR", "Late", "Never", -1, false, 9));
    }

    @Test
    public void notifyPostsAtOnceAndClearResetsIds() {
        NativeNotificator.Notify("KOR", "First", "one");
        NativeNotificator.Notify("KOR", "Second", "two");
        assertEquals("First", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(UnityPlayerProxyActivity.class.getName(),
                shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());

        NativeNotificator.ClearNotification();
        // ClearNotification removes the posted notifications, and the next Notify reuses id 0.
        assertEquals(0, notifications.size());
        NativeNotificator.Notify("KOR", "Third", "three");
        assertEquals("Third", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
