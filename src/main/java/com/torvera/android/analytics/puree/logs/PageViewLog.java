/*
 * Describes a move between two screens: the current and previous screen names plus an Event
 * constant, serialized under Gson names. All three values are required, so equals and hashCode use
 * them without null branches.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class PageViewLog implements AnalyticsLog {

    @SerializedName("screen_name")
    private final String screenName;

    @SerializedName("previous_screen_name")
    private final String previousScreenName;

    @SerializedName("event")
    private final Event event;

    public PageViewLog(String screenName, String previousScreenName, Event event) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(previousScreenName, "previousScreenName");
        // The event is a constructor argument rather than a fixed string; since Event has one
        // constant, any valid instance carries TRACK_PAGE, which Gson writes as "track_page".
        Intrinsics.checkNotNullParameter(event, "event");
        this.screenName = screenName;
        this.previousScreenName = previousScreenName;
        this.event = event;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageViewLog)) {
            return false;
        }
        PageViewLog pageViewLog = (PageViewLog) other;
        return Intrinsics.areEqual(this.screenName, pageViewLog.screenName) && Intrinsics.areEqual(this.previousScreenName, pageViewLog.previousScreenName) && this.event == pageViewLog.event;
    }

    public int hashCode() {
        // Enum hashCode is identity-based, so this result can differ between runs of the process
        // even for equal field values.
        return (((this.screenName.hashCode() * 31) + this.previousScreenName.hashCode()) * 31) + this.event.hashCode();
    }

    public String toString() {
        return "PageViewLog(screenName=" + this.screenName + ", previousScreenName=" + this.previousScreenName + ", event=" + this.event + ")";
    }

    public enum Event {
        @SerializedName("track_page")
        TRACK_PAGE
    }
}
