/*
 * Holds one share event for a lorvibex item as an immutable record, and Gson writes its fields
 * under the keys set by the SerializedName annotations. The constructor is the only place values
 * are set, and the event key always reads lorvibex.share.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing;

import com.torvera.android.entity.ShareLogEventRef;
import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class LorvibexShareLog implements AnalyticsLog {

    @SerializedName("lorvibex_id")
    private final String lorvibexId;

    @SerializedName("share_method")
    private final ShareMethod shareMethod;

    @SerializedName("ref")
    private final ShareLogEventRef ref;

    @SerializedName("via")
    private final Via via;

    /**
     * As a non-static, non-transient instance field, Gson writes it along with the others, so
     * every record carries the same event name.
     */
    @SerializedName("event")
    private final String event = "lorvibex.share";

    /**
     * Only lorvibexId and shareMethod go through Intrinsics.checkNotNullExpressionValue. ref and via are stored exactly as passed.
     */
    public LorvibexShareLog(String lorvibexId, ShareMethod shareMethod, ShareLogEventRef ref, Via via) {
        Intrinsics.checkNotNullExpressionValue(lorvibexId, "lorvibexId");
        Intrinsics.checkNotNullExpressionValue(shareMethod, "shareMethod");
        this.lorvibexId = lorvibexId;
        this.shareMethod = shareMethod;
        // ref and via may be null here, and Gson's default settings leave null fields out of the
        // JSON instead of writing them.
        this.ref = ref;
        this.via = via;
    }
}
