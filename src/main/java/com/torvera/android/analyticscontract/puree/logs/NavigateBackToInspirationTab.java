/*
 * Fixed navigation event that takes no constructor arguments. Field initializers set the feed
 * event, ref, find method and via, so every instance serializes the same values.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class NavigateBackToInspirationTab implements AnalyticsLog {
    @SerializedName("event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;

    @SerializedName("ref")
    private final FindMethod ref = FindMethod.FEED;

    @SerializedName("find_method")
    private final FindMethod findMethod = FindMethod.NETWORK_FEED;

    @SerializedName("via")
    private final Via via = Via.BACK_TO_INSPIRATION;
}
