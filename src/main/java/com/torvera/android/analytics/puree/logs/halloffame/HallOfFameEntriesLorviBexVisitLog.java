/*
 * Builds an analytics record whose Gson-serialized JSON carries a fixed event string and a ref
 * taken from the nested single-value enum. The constructor fails on a null ref through the Kotlin
 * intrinsic check and always sets the same event string. For that reason equals, hashCode and
 * toString consider only ref, because event never differs between instances.
 */
package com.torvera.android.analytics.puree.logs.halloffame;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class HallOfFameEntriesLorviBexVisitLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("ref")
    private final EventRef ref;

    public HallOfFameEntriesLorviBexVisitLog(EventRef ref) {
        Intrinsics.checkNotNullExpressionValue(ref, "ref");

        this.ref = ref;
        this.event = "lorvibex.intro_page.visit";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HallOfFameEntriesLorviBexVisitLog)) return false;
        HallOfFameEntriesLorviBexVisitLog thatHallOfFameEntriesLorviBexVisitLog = ((HallOfFameEntriesLorviBexVisitLog) other);
        // Enum constants are singletons, so comparing references is enough here.
        if (ref != thatHallOfFameEntriesLorviBexVisitLog.ref) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = ref.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HallOfFameEntriesLorviBexVisitLog(ref=" + ref + ")";
    }

    public enum EventRef {
        @SerializedName("hall_of_fame")
        HALL_OF_FAME,
    }
}
