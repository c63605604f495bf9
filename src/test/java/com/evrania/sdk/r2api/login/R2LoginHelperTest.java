/*
 * Drives R2LoginHelper through a test subclass. Guest and token logins, bad answers, a cancelled
 * progress dialog and a repeated login all report through one callback that records the code,
 * message and data in parallel lists. A helper clears those lists, starts a login and pumps
 * Unity's message loop until the callback has fired.
 */
package com.evrania.sdk.r2api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.r2api.callback.R2APICallback;
import com.evrania.sdk.r2api.util.R2APILoginTokenHelper;
import com.evrania.sdk.server.R2AccountServer;
import com.pelrivex.ghpluslib.UnityMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class R2LoginHelperTest {
    private Activity activity;
    private final List<Integer> codes = new ArrayList<Integer>();
    private final List<String> msgs = new ArrayList<String>();
    private final List<ResponseLoginData> answers = new ArrayList<ResponseLoginData>();

    /** A login channel as the SDK writes one: token login when given a token, else guest login. */
    private class ChannelLogin extends R2LoginHelper {
        private final String token;

        ChannelLogin(String token) {
            super(activity, new R2APICallback<ResponseLoginData>() {
                @Override
                public void onCompleted(int code, String msg, ResponseLoginData data) {
                    codes.add(code);
                    msgs.add(msg);
                    answers.add(data);
                }
            });
            this.token = token;
        }

        @Override
        public void doLogin() {
            if (token == null)
                doTempLoginUidLogin();
            else
                doTokenLogin(token);
        }
    }

    /**
     * Returns the data of the first callback after clearing, so codes.get(0) always refers to this
     * login.
     */
    private ResponseLoginData login(String token) throws InterruptedException {
        codes.clear();
        msgs.clear();
        answers.clear();
        new ChannelLogin(token).doLogin();
        UnityMessages.runUntil(() -> !codes.isEmpty());
        return answers.get(0);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tokenLoginWithTheSavedTokenReportsTheSameAccount() throws Exception {
        // A guest login saves a login token, which the second call reads back from the activity
        // and passes to token login.
        String uid = login(null).getR2Uid();
        ResponseLoginData again = login(R2APILoginTokenHelper.getLoginToken(activity));

        assertEquals(Integer.valueOf(200), codes.get(0));
        assertEquals(uid, again.getR2Uid());
    }

    @Test
    public void failedAnswersGiveTheirCodes() throws Exception {
        // An unknown token gives null data, the server's invalid-token code and its message text.
        assertNull(login("no-such-token"));
        assertEquals(Integer.valueOf(R2AccountServer.ERROR_INVALID_TOKEN), codes.get(0));
        assertEquals("invalid token", msgs.get(0));

        codes.clear();
        // Calling handleResponse directly skips the server: an answer whose "code" is "E1" reports
        // -603, and a null answer reports -601, in that order.
        new ChannelLogin(null).handleResponse(new ResponseLoginData(Collections.singletonMap("code", "E1")));
        new ChannelLogin(null).handleResponse(null);
        UnityMessages.runUntil(() -> codes.size() == 2);
        assertEquals(List.of(-603, -601), codes);
    }

    @Test
    public void cancellingTheProgressDialogReportsOneCancelAndDropsTheLateAnswer() throws Exception {
        // The cancel and its report happen while this test holds the R2AccountServer class
        // monitor. The sleep and idle after the lock is released give any later server answer time
        // to reach the callback, and the list must still hold only the cancel code -600.
        synchronized (R2AccountServer.class) {
            new ChannelLogin(null).doLogin();
            ShadowDialog.getLatestDialog().cancel();
            UnityMessages.runUntil(() -> !codes.isEmpty());
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(-600), codes);
    }

    @Test
    public void loggingInAgainWhileTheDialogShowsAnswersTheNewLogin() throws Exception {
        ChannelLogin channel = new ChannelLogin(null);
        channel.doLogin();
        // The second doLogin starts while the first is still pending; only a single 200 is
        // recorded for the pair.
        channel.doLogin();
        UnityMessages.runUntil(() -> !codes.isEmpty());

        assertEquals(List.of(200), codes);
    }
}
