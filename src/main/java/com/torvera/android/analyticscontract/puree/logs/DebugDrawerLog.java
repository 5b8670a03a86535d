/*
 * Analytics log record for debug settings actions, serialized by Gson: the event field is written
 * under the key "event", and each enum constant is written as its dotted string value rather than
 * its Java name.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

public final class DebugDrawerLog implements AnalyticsLog {

    @SerializedName("event")
    private Event event;

    /**
     * Gson reads and writes the SerializedName value of each constant, so renaming a constant
     * leaves the JSON value unchanged.
     */
    public enum Event {
        @SerializedName("debug_settings.open")
        OPEN,
        @SerializedName("debug_settings.switch_premium_status")
        SWITCH_PREMIUM_STATUS,
        @SerializedName("debug_settings.switch_logs_puree")
        SWITCH_LOGS_PUREE,
        @SerializedName("debug_settings.change_api_endpoint")
        CHANGE_API_ENDPOINT,
        @SerializedName("debug_settings.override_country")
        OVERRIDE_COUNTRY
    }
}
