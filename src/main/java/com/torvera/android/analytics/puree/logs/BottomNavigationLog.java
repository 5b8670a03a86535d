package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

public final class BottomNavigationLog implements LogEntry {
    @b_2(value = "event")
    private final Event event;
    /**
     * Every entry carries this same via, so only the event differs per tab.
     */
    @b_2(value = "via")
    private final Via via = Via.BOTTOM_NAVIGATION_CLICK;

    /**
     * Each constant carries its own event text, so adding a tab needs a new constant with its own
     * annotation.
     */
    public enum Event {
        @b_2(value = "feed.navigate_to")
        FEED,
        @b_2(value = "search.navigate_to")
        SEARCH,
        @b_2(value = "create.navigate_to")
        CREATE,
        @b_2(value = "activity.navigate_to")
        ACTIVITY,
        @b_2(value = "premium_page.navigate_to")
        PREMIUM,
        @b_2(value = "you.navigate_to")
        YOU,
        @b_2(value = "settings.navigate_to")
        SETTINGS
    }

    public BottomNavigationLog(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }
}
