package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

public final class FollowPreviewLog implements LogEntry {
    @b_2(value = "event")
    private final Event event;
    @b_2(value = "ref")
    private final EventRef ref;

    public enum Event {
        @b_2(value = "user.followers_preview.view")
        FOLLOWERS_PREVIEW,
        @b_2(value = "user.following_preview.view")
        FOLLOWING_PREVIEW
    }

    public enum EventRef {
        @b_2(value = "profile_page")
        PROFILE,
        @b_2(value = "settings_page")
        SETTINGS
    }

    /**
     * Both values are required. Enum constant names differ from their annotated texts; for
     * example, PROFILE carries "profile_page".
     */
    public FollowPreviewLog(Event event, EventRef ref) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.event = event;
        this.ref = ref;
    }
}
