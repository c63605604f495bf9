/*
 * Wraps the iFlytek speech recognizer for Unity. init or initApp creates the utility and the
 * recognizer, and only init also applies setParam. Start clears the gathered segments and listens
 * with the shared listener, and Stop ends recording. The listener keys each partial text by its
 * "sn" field, joins all segments and, on the last result, sends the whole text to GameManager's
 * LatMessage. Start and Stop need init or initApp to have run first, since mIat is set only there.
 */
package com.pelrivex.ghpluslib;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GhPlus
{
    /**
     * Insertion order keeps the joined text in arrival order. A repeated sn replaces its text but
     * keeps its place.
     */
    private static HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    //语音识别对象
    private static SpeechRecognizer mIat;

    //Recognizer Listener
    private static RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段

            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString yields "" when sn is absent. If the JSON can't be parsed, sn stays
                // null and becomes the key.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);

            // The full text is rebuilt from every segment on each result. For example, sn 1 "你好"
            // and sn 2 "世界" give "你好世界".
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            // Only the final result reaches Unity, and intermediate ones just update the map.
            if( isLast == true )
            {
                UnityPlayer.UnitySendMessage("GameManager", "LatMessage", resultBuffer.toString());
            }
        }

        @Override
        public void onError(SpeechError speechError) {
        }

        @Override
        public void onEvent(int eventType, int i1, int i2, Bundle bundle) {
        }
    };

    public static void init(Context con)
    {
        SpeechUtility.createUtility(con, "appid=YOUR_IFLYTEK_APPID");

        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(con, null);

        // init fixes Mandarin Chinese and saves the recording to msc/iat.wav. initApp skips this,
        // so its recognizer keeps whatever parameters it already has.
        setParam("zh_cn" , "mandarin", Environment.getExternalStorageDirectory()+"/msc/iat.wav");

    }

    public static void initApp()
    {
        SpeechUtility.createUtility(UnityPlayer.currentActivity, "appid=YOUR_IFLYTEK_APPID");

        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(UnityPlayer.currentActivity, null);
    }


    public static void Start()
    {
        // Clearing first stops segments from a previous session from prefixing this one.
        mIatResults.clear();
        mIat.startListening(mRecognizerListener);
    }
    public static void Stop()
    {
        mIat.stopListening();
    }


    /**
     * <pre>
     * <b>Description:</b>
     * 参数设置 Parameter settings
     *
     * @param lag		语言 zh_cn
     * @param area	方言 mandarin
     * @param savefile	录音保存的文件
     * </pre>
     */
    public static void setParam(String lag, String area, String savefile)
    {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置引擎类型
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", lag);

        // 设置语言区域
        mIat.setParameter("accent", area);

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点 句末自动添加标点
        mIat.setParameter("asr_ptt", "1");

        // The recording is written as WAV to savefile.
        mIat.setParameter("audio_format","wav");
        mIat.setParameter("asr_audio_path", savefile);
    }
}
