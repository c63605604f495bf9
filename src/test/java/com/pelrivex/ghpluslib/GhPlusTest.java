/*
 * Initialises GhPlus on a plain activity and feeds iFlytek-style results into its recognizer. It
 * checks the dictation parameters init sets, and that each utterance's results are joined and sent
 * to Unity once the final one arrives.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.iflytek.cloud.SpeechRecognizer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GhPlusTest {
    private SpeechRecognizer iat;

    @Before
    public void setUp() {
        GhPlus.init(Robolectric.buildActivity(Activity.class).setup().get());
        iat = SpeechRecognizer.getRecognizer();
    }

    @Test
    public void initSetsLanguageAccentAndAudioPath() {
        assertEquals("zh_cn", iat.getParameter("language"));
        assertEquals("mandarin", iat.getParameter("accent"));
        assertEquals(Environment.getExternalStorageDirectory() + "/msc/iat.wav", iat.getParameter("asr_audio_path"));
    }

    @Test
    public void eachUtteranceSendsItsJoinedFinalResult() {
        GhPlus.Start();
        GhPlus.Stop();
        // Results can arrive after Stop; the first is not final, so nothing is sent until the last
        // flag is true.
        iat.deliverResult(result(1, "今天"), false);
        iat.deliverResult(result(2, "天气"), true);
        GhPlus.Start();
        iat.deliverResult(result(1, "你好"), true);

        // Each final result sends one message: "今天" and "天气" are joined into one text, and the
        // next utterance's "你好" goes in a message of its own.
        assertEquals(Arrays.asList("GameManager.LatMessage 今天天气", "GameManager.LatMessage 你好"), UnityMessages.logs("Unity"));
    }

    /**
     * Builds one result in the shape JsonParser reads: a single word with a single candidate,
     * numbered by sn.
     */
    private static String result(int sn, String word) {
        return "{\"sn\":" + sn + ",\"ws\":[{\"cw\":[{\"w\":\"" + word + "\"}]}]}";
    }
}
