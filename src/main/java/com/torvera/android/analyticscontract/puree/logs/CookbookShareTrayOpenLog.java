/*
 * Event for opening the cookbook share tray. Equality, hashing and toString are built from the
 * cookbook id and via only, because the event name never varies.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookShareTrayOpenLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("event")
    private final String event;

    /**
     * Both arguments are null-checked, which lets hashCode call hashCode on each without a guard.
     */
    public CookbookShareTrayOpenLog(String cookbookId, Via via) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(via, "via");
        this.cookbookId = cookbookId;
        this.via = via;
        this.event = "cookbook.share_cookbook_tray.open";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CookbookShareTrayOpenLog)) return false;

        CookbookShareTrayOpenLog that = (CookbookShareTrayOpenLog) o;

        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;
        if (via != that.via) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With cookbookId hash h and via hash v, the result is 31 * h + v. It is computed in int
        // and wraps on overflow.
        int result = cookbookId.hashCode();
        result = 31 * result + via.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CookbookShareTrayOpenLog(cookbookId=" + cookbookId + ", via=" + via + ")";
    }
}
