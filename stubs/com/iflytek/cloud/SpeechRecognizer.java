/*
 * Stand-in for iFlytek's SpeechRecognizer (cloud speech service, not served): keeps the
 * parameters set and the listener that startListening gets. Nothing is recorded or sent; a test
 * or an example plays the cloud's part by handing that listener result JSON through
 * deliverResult on the recognizer created last.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;

    /** The init listener (callers pass null) is not used. */
    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        recognizer = new SpeechRecognizer();
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** Key "params" with a null value clears all parameters. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null)
            parameters.clear();
        else
            parameters.put(key, value);
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return 0;
    }

    /** Ends the speech; the listener is kept, as the cloud's results still follow. */
    public void stopListening() {
        listener.onEndOfSpeech();
    }

    public void deliverResult(String json, boolean isLast) {
        listener.onResult(new RecognizerResult(json), isLast);
    }
}
