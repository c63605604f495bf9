/*
 * Checks the text GhFunc logs under the Adjust tag for plain and paid events, and the device
 * description it builds from Build.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class GhFuncAdjustAndDeviceTest
{
    @Test
    public void adjustEventsCarryTokenRevenueAndUid()
    {
        GhFunc.adjustdata("tok123");
        GhFunc.adjustdata_forpay("pay456", "r2-77", 4.99, "USD");
        List<LogItem> logs = ShadowLog.getLogsForTag("Adjust");
        assertEquals("event tok123", logs.get(0).msg);
        // A paid event logs the token, the revenue and currency, and the uid as a callback
        // parameter named uid.
        assertEquals("event pay456 revenue 4.99 USD callback {uid=r2-77}", logs.get(1).msg);
    }

    @Test
    public void deviceDescNamesModelAndApiLevel()
    {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 8");
        // A started GhActivity is needed before getDeviceDesc is called.
        Robolectric.buildActivity(GhActivity.class).setup();
        // Manufacturer and model come from ShadowBuild; "Android 15 (API 35)" is the release and
        // level of the SDK Robolectric runs.
        assertEquals("Google Pixel 8, Android 15 (API 35)", GhFunc.getDeviceDesc());
    }
}
