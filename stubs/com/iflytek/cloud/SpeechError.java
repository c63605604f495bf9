/*
 * Stand-in for iFlytek's SpeechError (cloud speech service, not served): the error a recognizer
 * reports to onError; the stand-in never reports one.
 */
package com.iflytek.cloud;

public class SpeechError {
}
