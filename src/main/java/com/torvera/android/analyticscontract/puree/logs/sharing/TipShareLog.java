/*
 * Holds one share event for a cooking tip as an immutable record that Gson writes under the
 * annotated keys. Every record has the event name cooking_tip.share, and the remaining values come
 * from the constructor.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class TipShareLog implements AnalyticsLog {

    @SerializedName("tip_id")
    private final String tipId;

    @SerializedName("share_method")
    private final ShareMethod shareMethod;

    /**
     * The JSON key comes from the annotation, not the Java name, so a FindMethod value appears
     * under ref.
     */
    @SerializedName("ref")
    private final FindMethod ref;

    @SerializedName("event")
    private final String event = "cooking_tip.share";

    /**
     * The FindMethod argument is stored as ref. tipId and shareMethod go through Intrinsics.checkNotNullExpressionValue, but
     * findMethod does not.
     */
    public TipShareLog(String tipId, ShareMethod shareMethod, FindMethod findMethod) {
        Intrinsics.checkNotNullExpressionValue(tipId, "tipId");
        Intrinsics.checkNotNullExpressionValue(shareMethod, "shareMethod");
        this.tipId = tipId;
        this.shareMethod = shareMethod;
        this.ref = findMethod;
    }
}
