/*
 * Fixed navigation event built without arguments. Every instance carries the same feed event,
 * activity-tab ref, settings find method and explore-community via.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class NavigateToFeedLog implements AnalyticsLog {
    @SerializedName("event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;

    @SerializedName("ref")
    private final FindMethod ref = FindMethod.ACTIVITY_TAB;

    @SerializedName("find_method")
    private final FindMethod findMethod = FindMethod.SETTINGS;

    @SerializedName("via")
    private final Via via = Via.EXPLORE_COMMUNITY;
}
