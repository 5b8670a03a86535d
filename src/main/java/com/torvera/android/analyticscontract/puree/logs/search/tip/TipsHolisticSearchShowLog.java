/*
 * Describes the analytics event for tips shown in the tips holistic search, with the keyword,
 * position, page and the ids of the tips shown. The id list is transient, so Gson skips it. The
 * ids reach the payload only through metadata, which the constructor builds once by joinToMetadata
 * with QuotedTipIdMapper, quoting each id. Equality, hashing and toString use the list, not the
 * metadata string.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip;

import analytics.AnalyticsLog;

import extensions.MetadataKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TipsHolisticSearchShowLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    @SerializedName("page")
    private final int page;
    private final transient List<String> tipIds;
    @SerializedName("event")
    private final String event;
    @SerializedName("metadata")
    private final String metadata;

    public TipsHolisticSearchShowLog(String keyword, int position, int page, List<String> tipIds) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(tipIds, "tipIds");
        this.keyword = keyword;
        this.position = position;
        this.page = page;
        this.tipIds = tipIds;
        this.event = "search.tips_holistic_search.show";
        // metadata is a snapshot: changing tipIds after construction changes equals and hashCode
        // but not this string.
        this.metadata = MetadataKt.joinToMetadata(tipIds, QuotedTipIdMapper.INSTANCE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipsHolisticSearchShowLog)) {
            return false;
        }
        TipsHolisticSearchShowLog tipsHolisticSearchShowLog = (TipsHolisticSearchShowLog) obj;
        if (!Intrinsics.areEqual(this.keyword, tipsHolisticSearchShowLog.keyword)) {
            return false;
        }
        if (this.position != tipsHolisticSearchShowLog.position) {
            return false;
        }
        if (this.page != tipsHolisticSearchShowLog.page) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tipIds, tipsHolisticSearchShowLog.tipIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds four values with factor 31 in field order: the keyword hash, position, page, then
        // the list hash, which depends on each id and on their order.
        return (((((this.keyword.hashCode() * 31) + this.position) * 31) + this.page) * 31) + this.tipIds.hashCode();
    }

    @Override
    public String toString() {
        return "TipsHolisticSearchShowLog(keyword=" + this.keyword + ", position=" + this.position + ", page=" + this.page + ", tipIds=" + this.tipIds + ")";
    }
}
