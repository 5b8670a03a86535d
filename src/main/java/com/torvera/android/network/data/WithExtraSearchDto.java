/*
 * Holds a list of RecipeDto results together with optional metadata taken from an "extra" JSON
 * object. The outer class pairs a required result list with a nullable ExtraSearchDto; the nested
 * class carries seven nullable values such as a count, links, bookmarked and cooked recipe lists,
 * and spelling suggestions. Both are immutable value types whose equals, hashCode and toString
 * cover every field. The @Json names on the constructor parameters are the same keys that the
 * matching adapters spell out when reading and writing.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter = true, Moshi looks up WithExtraSearchDtoJsonAdapter by this class's name
 * to convert it.
 */
@JsonClass(generateAdapter = true)
public final class WithExtraSearchDto {

    /**
     * Null when the input has no "extra" object or it is JSON null.
     */
    private final ExtraSearchDto extraDto;
    /**
     * Never null, since the constructor rejects null and there is no setter.
     */
    private final List<RecipeDto> result;

    /**
     * Its adapter is WithExtraSearchDto_ExtraSearchDtoJsonAdapter, the outer and nested class
     * names joined by an underscore.
     */
    @JsonClass(generateAdapter = true)
    public static final class ExtraSearchDto {
        private final Integer totalCount;
        private final LinkDto links;
        private final List<RecipeDto> bookmarkedRecipes;
        private final List<CookplanDto> cookedRecipes;
        private final String queryType;
        private final List<String> suggestions;
        private final String suggestionType;

        /**
         * Two field names differ from their JSON keys: cookedRecipes comes from
         * "cookplan_histories" and suggestions from "spelling_suggestions". Renaming a key here
         * must be mirrored in the adapter's options and toJson, which write the keys out
         * themselves. Any argument may be null.
         */
        public ExtraSearchDto(@Json(name = "total_count") Integer totalCount, @Json(name = "links") LinkDto links, @Json(name = "bookmarked_recipes") List<RecipeDto> bookmarkedRecipes, @Json(name = "cookplan_histories") List<CookplanDto> cookedRecipes, @Json(name = "query_type") String queryType, @Json(name = "spelling_suggestions") List<String> suggestions, @Json(name = "suggestion_type") String suggestionType) {
            this.totalCount = totalCount;
            this.links = links;
            this.bookmarkedRecipes = bookmarkedRecipes;
            this.cookedRecipes = cookedRecipes;
            this.queryType = queryType;
            this.suggestions = suggestions;
            this.suggestionType = suggestionType;
        }

        public final List<RecipeDto> getBookmarkedRecipes() {
            return this.bookmarkedRecipes;
        }

        public final List<CookplanDto> getCookedRecipes() {
            return this.cookedRecipes;
        }

        public final LinkDto getLinks() {
            return this.links;
        }

        public final String getQueryType() {
            return this.queryType;
        }

        public final String getSuggestionType() {
            return this.suggestionType;
        }

        public final List<String> getSuggestions() {
            return this.suggestions;
        }

        public final Integer getTotalCount() {
            return this.totalCount;
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once; otherwise all seven fields must match under
            // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
            // Lists compare element by element, so order matters.
            if (this != other) {
                if (other instanceof ExtraSearchDto) {
                    ExtraSearchDto extraSearchDto = (ExtraSearchDto) other;
                    if (Intrinsics.areEqual(this.totalCount, extraSearchDto.totalCount) && Intrinsics.areEqual(this.links, extraSearchDto.links) && Intrinsics.areEqual(this.bookmarkedRecipes, extraSearchDto.bookmarkedRecipes) && Intrinsics.areEqual(this.cookedRecipes, extraSearchDto.cookedRecipes) && Intrinsics.areEqual((Object) this.queryType, (Object) extraSearchDto.queryType) && Intrinsics.areEqual(this.suggestions, extraSearchDto.suggestions) && Intrinsics.areEqual((Object) this.suggestionType, (Object) extraSearchDto.suggestionType)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, and a null contributes 0.
            // For example, with only totalCount = 2 set the result is 2 × 31^6 = 1,775,007,362;
            // larger values wrap on int overflow.
            int i = 0;
            Integer totalCount = this.totalCount;
            int hashCode = (totalCount != null ? totalCount.hashCode() : 0) * 31;
            LinkDto linkDto = this.links;
            int hashCode2 = (hashCode + (linkDto != null ? linkDto.hashCode() : 0)) * 31;
            List<RecipeDto> bookmarkedRecipes = this.bookmarkedRecipes;
            int hashCode3 = (hashCode2 + (bookmarkedRecipes != null ? bookmarkedRecipes.hashCode() : 0)) * 31;
            List<CookplanDto> cookedRecipes = this.cookedRecipes;
            int hashCode4 = (hashCode3 + (cookedRecipes != null ? cookedRecipes.hashCode() : 0)) * 31;
            String queryType = this.queryType;
            int hashCode5 = (hashCode4 + (queryType != null ? queryType.hashCode() : 0)) * 31;
            List<String> suggestions = this.suggestions;
            int hashCode6 = (hashCode5 + (suggestions != null ? suggestions.hashCode() : 0)) * 31;
            String suggestionType = this.suggestionType;
            if (suggestionType != null) {
                i = suggestionType.hashCode();
            }
            return hashCode6 + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ExtraSearchDto(totalCount=");
            sb.append(this.totalCount);
            sb.append(", links=");
            sb.append(this.links);
            sb.append(", bookmarkedRecipes=");
            sb.append(this.bookmarkedRecipes);
            sb.append(", cookedRecipes=");
            sb.append(this.cookedRecipes);
            sb.append(", queryType=");
            sb.append(this.queryType);
            sb.append(", suggestions=");
            sb.append(this.suggestions);
            sb.append(", suggestionType=");
            sb.append(this.suggestionType);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * A null result throws before any field is set; extraDto may be null.
     */
    public WithExtraSearchDto(@Json(name = "result") List<RecipeDto> result, @Json(name = "extra") ExtraSearchDto extraDto) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
        this.extraDto = extraDto;
    }

    public final ExtraSearchDto getExtraDto() {
        return this.extraDto;
    }

    public final List<RecipeDto> getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both result lists match element by element and both extraDto values match,
        // with two nulls counting as equal.
        if (this != other) {
            if (other instanceof WithExtraSearchDto) {
                WithExtraSearchDto withExtraSearchDto = (WithExtraSearchDto) other;
                if (Intrinsics.areEqual(this.result, withExtraSearchDto.result) && Intrinsics.areEqual(this.extraDto, withExtraSearchDto.extraDto)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // result is folded first, then extraDto; an absent extraDto adds 0, so the hash is then
        // result.hashCode() × 31.
        List<RecipeDto> list = this.result;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        ExtraSearchDto extraSearchDto = this.extraDto;
        if (extraSearchDto != null) {
            i = extraSearchDto.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Prints result before extraDto, and a null extraDto appears as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("WithExtraSearchDto(result=");
        sb.append(this.result);
        sb.append(", extraDto=");
        sb.append(this.extraDto);
        sb.append(")");
        return sb.toString();
    }
}
