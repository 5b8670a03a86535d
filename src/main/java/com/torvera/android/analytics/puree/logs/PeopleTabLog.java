/*
 * Mutable log whose event name and keyword are set through setters after construction; both stay
 * null until set.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class PeopleTabLog implements AnalyticsLog {

    @SerializedName("event")
    private String event;

    @SerializedName("keyword")
    private String keyword;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
