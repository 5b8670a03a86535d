/*
 * Immutable analytics context that holds how search results were ordered, sent under a fixed Iglu
 * schema. The single ranking type is required, and the constructor and copy check it for null.
 * Moshi reads and writes it under the JSON key ranking_type, using the lowercase names on the
 * nested enum.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeSearchResultContext implements SnowplowContext {
    private final RankingType rankingType;

    @JsonClass(generateAdapter = false)
    public enum RankingType {
        @Json(name = "recent")
        RECENT("recent"),
        @Json(name = "popularity")
        POPULARITY("popularity");
        
        private final String value;

        private RankingType(String value) {
            this.value = value;
        }
    }

    public RecipeSearchResultContext(@Json(name = "ranking_type") RankingType rankingType) {
        Intrinsics.checkNotNullParameter(rankingType, "rankingType");
        this.rankingType = rankingType;
    }

    @Override
    public String getSchema() {
        return "iglu:com.torvera.global/recipe_search_result_context/jsonschema/2-0-0";
    }

    public final RankingType getRankingType() {
        return this.rankingType;
    }

    public final RecipeSearchResultContext copy(@Json(name = "ranking_type") RankingType rankingType) {
        Intrinsics.checkNotNullParameter(rankingType, "rankingType");
        return new RecipeSearchResultContext(rankingType);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeSearchResultContext)) {
            return false;
        }
        return this.rankingType == ((RecipeSearchResultContext) obj).rankingType;
    }

    public int hashCode() {
        // Equality and hashing depend only on the enum constant, so two contexts with the same
        // ordering are equal.
        return this.rankingType.hashCode();
    }

    public String toString() {
        return "RecipeSearchResultContext(rankingType=" + this.rankingType + ")";
    }
}
