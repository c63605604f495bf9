/*
 * Stand-in for Adjust's AdjustEvent: an event token with an optional revenue and callback
 * parameters, written out by toString for the Adjust log.
 */
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;
    private final Map<String, String> callbackParameters = new LinkedHashMap<String, String>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    @Override
    public String toString() {
        String text = eventToken;
        if (revenue != null)
            text += " revenue " + revenue + " " + currency;
        if (!callbackParameters.isEmpty())
            text += " callback " + callbackParameters;
        return text;
    }
}
