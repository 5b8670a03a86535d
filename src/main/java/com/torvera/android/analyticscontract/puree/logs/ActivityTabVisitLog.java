/*
 * Records a visit to the activity tab as the constant event "activity.visit" plus a ref, a find
 * method and a via. The constructor accepts nulls for all three, so equals, hashCode and toString
 * are written to tolerate missing values.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class ActivityTabVisitLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final String event = "activity.visit";
    @SerializedName(value = "ref")
    private final EventRef ref;
    @SerializedName(value = "find_method")
    private final FindMethod findMethod;
    @SerializedName(value = "via")
    private final Via via;

    public ActivityTabVisitLog(EventRef ref, FindMethod findMethod, Via via) {
        this.ref = ref;
        this.findMethod = findMethod;
        this.via = via;
    }

    /**
     * Its single constant is written by Gson as "activity_tab".
     */
    public enum EventRef {
        @SerializedName(value = "activity_tab")
        ACTIVITY_TAB
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityTabVisitLog)) {
            return false;
        }
        ActivityTabVisitLog activityTabVisitLog = (ActivityTabVisitLog) obj;
        // Enum fields compare by identity, so two nulls count as equal and a null never equals a
        // set value.
        if (this.ref != activityTabVisitLog.ref) {
            return false;
        }
        if (this.findMethod != activityTabVisitLog.findMethod) {
            return false;
        }
        if (this.via != activityTabVisitLog.via) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EventRef ref = this.ref;
        int i = 0;
        // Folds the three hashes as (ref * 31 + findMethod) * 31 + via, using 0 for each null.
        // With all three fields null, the result is 0.
        int hashCode = (ref == null ? 0 : ref.hashCode()) * 31;
        FindMethod findMethod = this.findMethod;
        int hashCode2 = (hashCode + (findMethod == null ? 0 : findMethod.hashCode())) * 31;
        Via via = this.via;
        if (via != null) {
            i = via.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ActivityTabVisitLog(ref=" + this.ref + ", findMethod=" + this.findMethod + ", via=" + this.via + ")";
    }
}
