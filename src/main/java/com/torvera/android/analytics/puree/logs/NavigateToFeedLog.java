package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import logging.LogEntry;

import m70.b_2;

/**
 * All values are fixed: the feed event shared with BottomNavigationLog, a settings find method and
 * an activity tab ref.
 */
public final class NavigateToFeedLog implements LogEntry {
    @b_2(value = "event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;
    @b_2(value = "find_method")
    private final FindMethod findMethod = FindMethod.SETTINGS;
    @b_2(value = "ref")
    private final FindMethod ref = FindMethod.ACTIVITY_TAB;
    @b_2(value = "via")
    private final Via via = Via.EXPLORE_COMMUNITY;
}
