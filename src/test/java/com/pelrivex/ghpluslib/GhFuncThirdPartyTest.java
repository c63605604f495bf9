/*
 * Runs GhFunc's Facebook and Google Games binding, switching, sign-in, Open Graph, achievement and
 * payment calls, reading each answer Unity would receive. Accounts are made fresh per test with
 * nanoTime suffixes, so bindings from earlier tests don't collide. The static sign-in account
 * fields set which third-party account the next sign-in yields. Setup logs out of Facebook, so
 * Facebook sign-in fails until an account is set.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrania.sdk.facebook.R2FacebookApi;
import com.evrania.sdk.google.games.R2GoogleGamesApi;
import com.evrania.sdk.google.iab.R2GoogleIabApi;
import com.evrania.sdk.server.R2AccountServer;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GhFuncThirdPartyTest {
    private GhActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GhActivity.class).setup().get();
        R2FacebookApi.doFacebookLogout(activity);
    }

    /** A guest account of its own for each name, as another device's guest login would make. */
    private static String guest(String name) {
        // Logging in with type "5" and a name that is unique per call creates a new account on the
        // server and returns its uid.
        return R2AccountServer.login("5", name + System.nanoTime()).get("uid");
    }

    private static JSONObject answer(String method) throws Exception {
        // Clearing first makes the await wait for an answer sent after this point, rather than
        // matching an earlier one with the same name.
        ShadowLog.clear();
        return new JSONObject(UnityMessages.await(method));
    }

    @Test
    public void facebookBindAndBindAndSwitch() throws Exception {
        String first = guest("first");
        String second = guest("second");
        String fbOne = "fb1-" + System.nanoTime();
        GhFunc.bindfb(first);
        // With no Facebook account signed in, binding fails with code "0".
        assertEquals("0", answer("on_bindfb_failed").getString("code"));

        R2FacebookApi.signInAccount = fbOne;
        GhFunc.bindfb(first);
        JSONObject bound = answer("on_bindfb_success");
        assertEquals(first, bound.getString("uid"));
        assertEquals(fbOne, bound.getString("fbuid"));

        GhFunc.bindswitchfb(first);
        // Switching while the signed-in Facebook account is bound to the same uid answers type
        // "0".
        assertEquals("0", answer("on_bindswitchfb_success").getString("type"));
        GhFunc.bindswitchfb(second);
        JSONObject old = answer("on_bindswitchfb_success");
        // From a different guest, switching answers type "1" with the uid already bound to that
        // Facebook account.
        assertEquals("1", old.getString("type"));
        assertEquals(first, old.getString("uid"));
        R2FacebookApi.signInAccount = "fb2-" + System.nanoTime();
        GhFunc.bindswitchfb(first);
        JSONObject made = answer("on_bindswitchfb_success");
        // A Facebook account bound nowhere answers type "2" with a newly made uid and that
        // account's id.
        assertEquals("2", made.getString("type"));
        assertNotEquals(first, made.getString("uid"));
        assertEquals(R2FacebookApi.signInAccount, made.getString("fbuid"));
    }

    @Test
    public void googleGamesBindAndSwitchToTheBoundAccount() throws Exception {
        String first = guest("first");
        String gp = "gp-" + System.nanoTime();
        R2GoogleGamesApi.signInAccount = gp;
        GhFunc.bindgp(first);
        assertEquals(gp, answer("on_bindgp_success").getString("gpuid"));

        GhFunc.bindswitchgp(guest("second"));
        JSONObject old = answer("on_bindswitchgp_success");
        assertEquals("1", old.getString("type"));
        // Switching from another guest to a bound Google Games account answers type "1" with the
        // bound uid.
        assertEquals(first, old.getString("uid"));
    }

    @Test
    public void googleGamesSignInIsKeptByTheApplication() throws Exception {
        R2GoogleGamesApi.signInAccount = "gp-" + System.nanoTime();
        GhFunc.gplogin_noplus();
        assertEquals(R2GoogleGamesApi.signInAccount, answer("on_gplogin_noplus_success").getString("gpid"));
        // Sign-in state outlives the answered call: gpislogin reports 1 afterwards.
        assertEquals(1, GhFunc.gpislogin());

        GhFunc.bindswitchgp(guest("signout"));
        // After bindswitchgp, gpislogin reports 0, so the switch has left Google Games signed out.
        assertEquals(0, GhFunc.gpislogin());
    }

    @Test
    public void openGraphPostAndAchievements() throws Exception {
        R2FacebookApi.signInAccount = "fb-og";
        GhFunc.doFbOpenGraph("obj1", "kor", "level_up", "level");
        // The post id starts with the signed-in Facebook account followed by an underscore.
        assertTrue(answer("on_doFbOpenGraph_success").getString("postid").startsWith("fb-og_"));

        GhFunc.gpunlockAchievement("ach-unlock");
        // Achievement calls only log after the main looper runs, so it is idled after each one.
        shadowOf(Looper.getMainLooper()).idle();
        GhFunc.gpincrementAchievement("ach-steps", 3);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> log = UnityMessages.logs("R2SDK");
        assertTrue(log.contains("achievement ach-unlock unlocked"));
        assertTrue(log.contains("achievement ach-steps at 3 steps"));
    }

    @Test
    public void payAnswersUnpaidUnlessBillingIsPaid() throws Exception {
        GhFunc.pay("adj", 0.99, "s1", "p1", "gem_100", "order-1", "");
        // While billing is unpaid, pay fails with code "0" and an empty message.
        assertEquals("{\"code\":\"0\",\"msg\":\"\"}", UnityMessages.await("on_pay_failed"));

        Field paid = R2GoogleIabApi.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // paid is a private static field, set through reflection; the finally resets it so later
        // tests see unpaid billing.
        paid.setBoolean(null, true);
        try {
            GhFunc.pay("adj", 0.99, "s1", "p1", "gem_100", "order-2", "");
            // A paid purchase answers success with the order id as its message.
            assertEquals("order-2", answer("on_pay_success").getString("msg"));
        } finally {
            paid.setBoolean(null, false);
        }
    }
}
