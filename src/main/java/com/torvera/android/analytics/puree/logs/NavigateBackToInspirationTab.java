package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import logging.LogEntry;

import m70.b_2;

/**
 * Every field is fixed, so all instances carry the same values. The event text comes from
 * BottomNavigationLog.Event.FEED.
 */
public final class NavigateBackToInspirationTab implements LogEntry {
    @b_2(value = "event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;
    @b_2(value = "find_method")
    private final FindMethod findMethod = FindMethod.NETWORK_FEED;
    @b_2(value = "ref")
    private final FindMethod ref = FindMethod.FEED;
    @b_2(value = "via")
    private final Via via = Via.BACK_TO_INSPIRATION;
}
