/*
 * Fixed-content record that takes no constructor arguments. Each instance serializes the FEED
 * navigation event, find method NETWORK_FEED, ref FEED and via BACK_TO_INSPIRATION, so every
 * instance carries identical data.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class NavigateBackToInspirationTab implements AnalyticsLog {
    @SerializedName(value = "event")
    private final BottomNavigationLog.Event event = BottomNavigationLog.Event.FEED;
    @SerializedName(value = "find_method")
    private final FindMethod findMethod = FindMethod.NETWORK_FEED;
    @SerializedName(value = "ref")
    private final FindMethod ref = FindMethod.FEED;
    @SerializedName(value = "via")
    private final Via via = Via.BACK_TO_INSPIRATION;
}
