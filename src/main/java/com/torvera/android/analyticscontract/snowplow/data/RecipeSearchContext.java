/*
 * Immutable search context that holds the user's query text and the way the search was started,
 * attached to analytics events under a fixed Iglu schema. Both values are required, and the
 * constructor and copy check both for null. The nested enum lists the allowed search methods.
 * Moshi reads and writes each constant as the lowercase string in its @Json annotation, so those
 * strings, not the constant names, appear in JSON.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeSearchContext implements SnowplowContext {
    private final SearchMethod searchMethod;
    private final String searchQuery;

    @JsonClass(generateAdapter = false)
    public enum SearchMethod {
        @Json(name = "autocomplete")
        AUTOCOMPLETE("autocomplete"),
        @Json(name = "categories")
        CATEGORIES("categories"),
        @Json(name = "filters")
        FILTERS("filters"),
        @Json(name = "ingredient_prompt")
        INGREDIENT_PROMPT("ingredient_prompt"),
        @Json(name = "ingredient_suggestion_chips")
        INGREDIENT_SUGGESTION_CHIPS("ingredient_suggestion_chips"),
        @Json(name = "query_to_query_carousel")
        QUERY_TO_QUERY_CAROUSEL("query_to_query_carousel"),
        @Json(name = "related_search")
        RELATED_SEARCH("related_search"),
        @Json(name = "seasonal_ingredient")
        SEASONAL_INGREDIENT("seasonal_ingredient"),
        @Json(name = "trending_keywords")
        TRENDING_KEYWORDS("trending_keywords"),
        @Json(name = "typed_query")
        TYPED_QUERY("typed_query");
        
        private final String value;

        private SearchMethod(String value) {
            this.value = value;
        }
    }

    /**
     * The parameter order is query then method, unlike the field order; the Kotlin null checks
     * throw a NullPointerException if either argument is null.
     */
    public RecipeSearchContext(@Json(name = "search_query") String searchQuery, @Json(name = "search_method") SearchMethod searchMethod) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(searchMethod, "searchMethod");
        this.searchQuery = searchQuery;
        this.searchMethod = searchMethod;
    }

    @Override
    public String getSchema() {
        // Iglu URI with SchemaVer 3-0-1 identifying the JSON shape of this context.
        return "iglu:com.torvera.global/recipe_search_context/jsonschema/3-0-1";
    }

    public final SearchMethod getSearchMethod() {
        return this.searchMethod;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final RecipeSearchContext copy(@Json(name = "search_query") String searchQuery, @Json(name = "search_method") SearchMethod searchMethod) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(searchMethod, "searchMethod");
        return new RecipeSearchContext(searchQuery, searchMethod);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeSearchContext)) {
            return false;
        }
        RecipeSearchContext recipeSearchContext = (RecipeSearchContext) obj;
        return Intrinsics.areEqual(this.searchQuery, recipeSearchContext.searchQuery) && this.searchMethod == recipeSearchContext.searchMethod;
    }

    public int hashCode() {
        // Enum hashCode is identity-based, so this value can differ between runs for the same
        // contents; equal objects still hash alike within one process.
        return (this.searchQuery.hashCode() * 31) + this.searchMethod.hashCode();
    }

    public String toString() {
        return "RecipeSearchContext(searchQuery=" + this.searchQuery + ", searchMethod=" + this.searchMethod + ")";
    }
}
