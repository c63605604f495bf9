/*
 * Runs GhFunc's login calls and awaits the answers they send to Unity under named callbacks
 * carrying JSON. Guest login must return the same uid each time and save a token; relogin and
 * in-game temp login answer under their own names; and unbinding works only for a bound type.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.evrania.sdk.facebook.R2FacebookApi;
import com.evrania.sdk.google.games.R2GoogleGamesApi;
import com.evrania.sdk.r2api.util.R2APILoginTokenHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GhFuncLoginTest {
    private GhActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GhActivity.class).setup().get();
    }

    @Test
    public void guestLoginAnswersTheSameAccountEachTimeAndSavesItsToken() throws Exception {
        GhFunc.login();
        JSONObject first = new JSONObject(UnityMessages.await("on_login_success"));
        // The log is cleared between the two logins so the second await waits for the new answer
        // instead of matching the first.
        ShadowLog.clear();
        GhFunc.login();
        JSONObject second = new JSONObject(UnityMessages.await("on_login_success"));

        assertEquals(first.getString("uid"), second.getString("uid"));
        // The uid that was answered is also kept in GhFunc.m_R2uid.
        assertEquals(second.getString("uid"), GhFunc.m_R2uid);
        assertFalse(second.getString("sign").isEmpty());
        assertFalse(second.getString("timestamp").isEmpty());
        assertNotNull(R2APILoginTokenHelper.getLoginToken(activity));
    }

    @Test
    public void reloginAndNewTempLoginInGameAnswerUnderTheirOwnNames() throws Exception {
        GhFunc.relogin();
        String relogin = new JSONObject(UnityMessages.await("on_relogin_success")).getString("uid");
        GhFunc.loginWithNewTempInGame();
        String inGame = new JSONObject(UnityMessages.await("on_loginWithNewTempInGame_success")).getString("uid");

        assertEquals(relogin, inGame);
    }

    @Test
    public void unbindSucceedsForABoundTypeAndFailsWhenNothingIsBound() throws Exception {
        GhFunc.login();
        String uid = new JSONObject(UnityMessages.await("on_login_success")).getString("uid");
        // Logging out of Facebook first removes any sign-in left by an earlier test; signInAccount
        // then sets the account the next Facebook or Google Games sign-in returns.
        R2FacebookApi.doFacebookLogout(activity);
        R2FacebookApi.signInAccount = "fb-unbind";
        GhFunc.bindfb(uid);
        UnityMessages.await("on_bindfb_success");
        R2GoogleGamesApi.signInAccount = "gp-unbind";
        GhFunc.bindgp(uid);
        UnityMessages.await("on_bindgp_success");

        // Type "2" unbinds Facebook and type "3" unbinds Google Games, as the two log lines
        // checked below show in that order.
        GhFunc.unbind(uid, "2");
        GhFunc.unbind(uid, "3");
        // The two unbinds are awaited by counting their log lines, because both answer under the
        // same success name.
        UnityMessages.runUntil(() -> UnityMessages.logs("unbind").size() == 2);
        assertEquals("{\"code\":\"0\",\"msg\":\"\"}", UnityMessages.last("on_unbind_success"));
        assertEquals(List.of("R2FacebookApi.doFacebookLogout is call", "R2GoogleGamesApi.doGoogleGamesSignOut is call"), UnityMessages.logs("unbind"));
        GhFunc.unbind(uid, "2");
        // Unbinding Facebook a second time finds nothing bound and fails with code "1005".
        assertEquals("1005", new JSONObject(UnityMessages.await("on_unbind_failed")).getString("code"));
    }
}
