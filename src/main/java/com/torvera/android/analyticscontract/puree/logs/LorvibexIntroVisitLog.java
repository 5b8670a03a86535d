/*
 * Logs a visit to the lorvibex intro page as an AnalyticsLog value with a fixed event text and one
 * FindMethod ref, and gives it value-style equals, hashCode and toString.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class LorvibexIntroVisitLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final String event = "lorvibex.intro_page.visit";
    @SerializedName(value = "ref")
    private final FindMethod ref;

    /**
     * The ref is a FindMethod and must be non-null, which lets hashCode call ref.hashCode()
     * without a guard. Equality depends on ref alone.
     */
    public LorvibexIntroVisitLog(FindMethod ref) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test runs first, so null and other types fail before the cast, and refs
        // then compare by reference with !=.
        if (!(obj instanceof LorvibexIntroVisitLog) || this.ref != ((LorvibexIntroVisitLog) obj).ref) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.ref.hashCode();
    }

    @Override
    public String toString() {
        // Shows only ref and leaves out the fixed event text.
        return "LorvibexIntroVisitLog(ref=" + this.ref + ")";
    }
}
