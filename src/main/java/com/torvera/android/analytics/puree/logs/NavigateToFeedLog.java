/*
 * Fixed-content record that takes nothing in. Each instance holds the FEED navigation event, find
 * method SETTINGS, ref ACTIVITY_TAB and via EXPLORE_COMMUNITY, so all instances serialize alike.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class NavigateToFeedLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;
    @SerializedName(value = "find_method")
    private final FindMethod findMethod = FindMethod.SETTINGS;
    @SerializedName(value = "ref")
    private final FindMethod ref = FindMethod.ACTIVITY_TAB;
    @SerializedName(value = "via")
    private final Via via = Via.EXPLORE_COMMUNITY;
}
