package com.pelrivex.ghpluslib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android starts the application and GhActivity; then, as a Unity script would, this
 * asks the device's description and a guest login, and prints each line sent to Unity.
 * Run it with: mvn -B -ntp test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(GhActivity.class).setup();

        System.out.println("GhFunc.getDeviceDesc() = " + GhFunc.getDeviceDesc());
        GhFunc.login();
        UnityMessages.await("on_login_success");

        for (String message : UnityMessages.logs("Unity"))
            System.out.println("to Unity: " + message);
    }
}
