/*
 * Immutable value holding a dashboard type tag plus two lists of PremiumKeywordSearchResultDTO,
 * trending searches and recent user searches. Every constructor and copy argument must be
 * non-null. equals, hashCode and toString all cover the same three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumPreviewDashboardDTO {
    public enum PreviewDashboardType {
        @Json(name = "premium/preview_dashboard") PREMIUM_SLASH_PREVIEW_DASHBOARD("premium/preview_dashboard");

        private final String value;

        PreviewDashboardType(String value) {
            this.value = value;
        }

    }

    private final PreviewDashboardType type;

    /**
     * Holds the list reference passed to the constructor, not a copy, so later changes to that
     * list show through the getter, equals and hashCode.
     */
    private final List<PremiumKeywordSearchResultDTO> trendingSearches;

    private final List<PremiumKeywordSearchResultDTO> recentUserSearches;

    /**
     * Null arguments fail immediately. An empty list is allowed, since only null is checked.
     */
    public PremiumPreviewDashboardDTO(@Json(name = "type") PreviewDashboardType type,
                                      @Json(name = "trending_searches") List<PremiumKeywordSearchResultDTO> trendingSearches, @Json(name = "recent_user_searches") List<PremiumKeywordSearchResultDTO> recentUserSearches) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(trendingSearches, "trendingSearches");
        Intrinsics.checkNotNullParameter(recentUserSearches, "recentUserSearches");
        this.type = type;
        this.trendingSearches = trendingSearches;
        this.recentUserSearches = recentUserSearches;
    }

    public final List<PremiumKeywordSearchResultDTO> getRecentUserSearches() {
        return this.recentUserSearches;
    }

    public final List<PremiumKeywordSearchResultDTO> getTrendingSearches() {
        return this.trendingSearches;
    }

    public final PreviewDashboardType getType() {
        return this.type;
    }

    public final PremiumPreviewDashboardDTO copy(@Json(name = "type") PreviewDashboardType type,
                                                 @Json(name = "trending_searches") List<PremiumKeywordSearchResultDTO> trendingSearches,
                                                 @Json(name = "recent_user_searches") List<PremiumKeywordSearchResultDTO> recentUserSearches) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(trendingSearches, "trendingSearches");
        Intrinsics.checkNotNullParameter(recentUserSearches, "recentUserSearches");
        return new PremiumPreviewDashboardDTO(type, trendingSearches, recentUserSearches);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumPreviewDashboardDTO)) {
            return false;
        }
        PremiumPreviewDashboardDTO other = (PremiumPreviewDashboardDTO) o;
        // The enum type is compared by identity; the lists use areEqual, which here amounts to
        // List.equals, comparing elements in order.
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trendingSearches, other.trendingSearches)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recentUserSearches, other.recentUserSearches)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes with multiplier 31 in field order, for example type hash 1,
        // trending hash 2 and recent hash 3 give (1*31+2)*31+3 = 1026.
        return (this.type.hashCode() * 31 + this.trendingSearches.hashCode()) * 31 + this.recentUserSearches.hashCode();
    }

    @Override
    public String toString() {
        PreviewDashboardType type = this.type;
        List trending = this.trendingSearches;
        List recent = this.recentUserSearches;
        return "PremiumPreviewDashboardDTO(type=" + type + ", trendingSearches=" + trending + ", recentUserSearches=" + recent + ')';
    }
}
