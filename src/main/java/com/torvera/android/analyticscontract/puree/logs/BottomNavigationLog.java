/*
 * Records a bottom-navigation tap. The caller picks the destination event, and via is always
 * BOTTOM_NAVIGATION_CLICK.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class BottomNavigationLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final Event event;
    @SerializedName(value = "via")
    private final Via via = Via.BOTTOM_NAVIGATION_CLICK;

    /**
     * Gson writes each destination by its annotated "navigate_to" name; for example, PREMIUM is
     * written as "premium_page.navigate_to".
     */
    public enum Event {
        @SerializedName(value = "feed.navigate_to")
        FEED,
        @SerializedName(value = "search.navigate_to")
        SEARCH,
        @SerializedName(value = "create.navigate_to")
        CREATE,
        @SerializedName(value = "activity.navigate_to")
        ACTIVITY,
        @SerializedName(value = "premium_page.navigate_to")
        PREMIUM,
        @SerializedName(value = "you.navigate_to")
        YOU,
        @SerializedName(value = "settings.navigate_to")
        SETTINGS
    }

    public BottomNavigationLog(Event event) {
        // A null event throws here, so a constructed log always has a destination.
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }
}
