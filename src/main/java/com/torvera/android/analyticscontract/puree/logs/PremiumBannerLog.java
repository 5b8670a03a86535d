/*
 * Records a click on a promotional banner as an immutable analytics log, with Gson keys
 * find_method, via and position, plus the fixed event "banners.promotional.click".
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class PremiumBannerLog implements AnalyticsLog {

    /**
     * Unlike the comment-create log, the FindMethod object itself goes under find_method, not a
     * converted string.
     */
    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("via")
    private final Via via;

    /**
     * This is boxed so that a missing position can be logged as null.
     */
    @SerializedName("position")
    private final Integer position;

    @SerializedName("event")
    private final String event = "banners.promotional.click";

    /**
     * findMethod and via must be non-null, while position may be null. Every instance carries the
     * same fixed event name.
     */
    public PremiumBannerLog(FindMethod findMethod, Via via, Integer position) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        this.findMethod = findMethod;
        this.via = via;
        this.position = position;
    }
}
