/*
 * Pairs which follow preview was viewed with the page it was opened from. Both are enums that Gson
 * writes by their annotated names. A log built with FOLLOWING_PREVIEW and SETTINGS serializes
 * event "user.following_preview.view" and ref "settings_page".
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FollowPreviewLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final Event event;
    @SerializedName(value = "ref")
    private final EventRef ref;

    public enum Event {
        @SerializedName(value = "user.followers_preview.view")
        FOLLOWERS_PREVIEW,
        @SerializedName(value = "user.following_preview.view")
        FOLLOWING_PREVIEW
    }

    public enum EventRef {
        @SerializedName(value = "profile_page")
        PROFILE,
        @SerializedName(value = "settings_page")
        SETTINGS
    }

    public FollowPreviewLog(Event event, EventRef ref) {
        // Both arguments must be non-null; a null in either throws before any field is set.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.event = event;
        this.ref = ref;
    }
}
