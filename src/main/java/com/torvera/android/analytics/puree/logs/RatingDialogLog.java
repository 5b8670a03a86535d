/*
 * Records a rating-dialog event as a numeric event id plus a required event name, serialized with
 * Gson names alongside the fixed event "rating_dialog".
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class RatingDialogLog implements AnalyticsLog {

    @SerializedName("event_id")
    private final int eventId;

    @SerializedName("event_name")
    private final String eventName;

    @SerializedName("event")
    private final String event = "rating_dialog";

    public RatingDialogLog(int eventId, String eventName) {
        // Only eventName can be null-checked; eventId is a primitive int.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventId = eventId;
        this.eventName = eventName;
    }
}
