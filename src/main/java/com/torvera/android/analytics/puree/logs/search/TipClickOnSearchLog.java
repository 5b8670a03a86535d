/*
 * Analytics record for a tap on a cooking tip from search. It holds the tip id, written as tip_id,
 * and the fixed event name tip.search_click. Equality and hashing depend only on the id.
 */
package com.torvera.android.analytics.puree.logs.search;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

public final class TipClickOnSearchLog implements AnalyticsLog {
    @SerializedName(value = "tip_id")
    private final long cookingTipId;
    @SerializedName(value = "event")
    private final String event;

    public TipClickOnSearchLog(long cookingTipId) {
        this.cookingTipId = cookingTipId;
        this.event = "tip.search_click";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipClickOnSearchLog)) {
            return false;
        }
        // Primitive long comparison, so there is no null case here.
        if (this.cookingTipId != ((TipClickOnSearchLog) obj).cookingTipId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the high and low 32 bits of the id together. An id of 5 hashes to 5, and 2^32
        // hashes to 1.
        return Long.hashCode(this.cookingTipId);
    }

    public String toString() {
        return "TipClickOnSearchLog(cookingTipId=" + this.cookingTipId + ")";
    }
}
