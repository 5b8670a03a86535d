package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import m70.Key;

import n6.PureeLog;

public final class RatingDialogLog implements PureeLog {

    @Key("event_id")
    private final int eventId;

    @Key("event_name")
    private final String eventName;

    @Key("event")
    private final String event = "rating_dialog";

    /**
     * eventName must be non-null. eventId is an int with no range check, and the event name is the
     * same for every instance.
     */
    public RatingDialogLog(int eventId, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventId = eventId;
        this.eventName = eventName;
    }
}
