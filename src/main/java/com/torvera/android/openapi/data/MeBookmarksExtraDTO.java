/*
 * Immutable metadata for a page of bookmarks: three optional strings (before, after, next_cursor),
 * a limit, pagination links, a total count, and a map of translated recipe previews keyed by
 * string. MeBookmarksExtraDTOJsonAdapter fills it, requiring limit, links, total_count and
 * translated_recipes while letting the three strings be null. equals and hashCode compare all
 * seven fields, so two pages are equal only when every field matches.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MeBookmarksExtraDTO {
    /**
     * before, after and nextCursor may be null; no check guards them in the constructor or in
     * copy.
     */
    private final String after;
    private final String before;
    private final int limit;
    private final CursorPaginationLinksDTO links;
    private final String nextCursor;
    private final int totalCount;
    private final Map<String, TranslatedRecipePreviewDTO> translatedRecipes;

    /**
     * Only links and translatedRecipes are null-checked. The ints are primitives, and the three
     * strings are allowed to be null.
     */
    public MeBookmarksExtraDTO(@Json(name = "before") String before, @Json(name = "after") String after, @Json(name = "next_cursor") String nextCursor, @Json(name = "limit") int limit, @Json(name = "links") CursorPaginationLinksDTO links, @Json(name = "total_count") int totalCount, @Json(name = "translated_recipes") Map<String, TranslatedRecipePreviewDTO> translatedRecipes) {
        Intrinsics.checkNotNullParameter(links, "links");
        Intrinsics.checkNotNullParameter(translatedRecipes, "translatedRecipes");
        this.before = before;
        this.after = after;
        this.nextCursor = nextCursor;
        this.limit = limit;
        this.links = links;
        this.totalCount = totalCount;
        this.translatedRecipes = translatedRecipes;
    }

    public final String getAfter() {
        return this.after;
    }

    public final String getBefore() {
        return this.before;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * Applies the same checks as the constructor and returns a new instance; the map reference is
     * passed through as it is.
     */
    public final MeBookmarksExtraDTO copy(@Json(name = "before") String before, @Json(name = "after") String after, @Json(name = "next_cursor") String nextCursor, @Json(name = "limit") int limit, @Json(name = "links") CursorPaginationLinksDTO links, @Json(name = "total_count") int totalCount, @Json(name = "translated_recipes") Map<String, TranslatedRecipePreviewDTO> translatedRecipes) {
        Intrinsics.checkNotNullParameter(links, "links");
        Intrinsics.checkNotNullParameter(translatedRecipes, "translatedRecipes");
        return new MeBookmarksExtraDTO(before, after, nextCursor, limit, links, totalCount, translatedRecipes);
    }

    public final CursorPaginationLinksDTO getLinks() {
        return this.links;
    }

    public final String getNextCursor() {
        return this.nextCursor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeBookmarksExtraDTO)) {
            return false;
        }
        MeBookmarksExtraDTO meBookmarksExtraDTO = (MeBookmarksExtraDTO) obj;
        // Intrinsics.areEqual handles nulls, so two instances whose before values are both null
        // still count as equal on that field.
        return Intrinsics.areEqual(this.before, meBookmarksExtraDTO.before) && Intrinsics.areEqual(this.after, meBookmarksExtraDTO.after) && Intrinsics.areEqual(this.nextCursor, meBookmarksExtraDTO.nextCursor) && this.limit == meBookmarksExtraDTO.limit && Intrinsics.areEqual(this.links, meBookmarksExtraDTO.links) && this.totalCount == meBookmarksExtraDTO.totalCount && Intrinsics.areEqual(this.translatedRecipes, meBookmarksExtraDTO.translatedRecipes);
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final Map<String, TranslatedRecipePreviewDTO> getTranslatedRecipes() {
        return this.translatedRecipes;
    }

    /**
     * A null string adds 0, and each step multiplies by 31. For example, with all three strings
     * null, limit 10, totalCount 3, and links and map both hashing to 0, the result is
     * ((10*31)*31+3)*31 = 298003.
     */
    public int hashCode() {
        String before = this.before;
        int beforeHash = (before == null ? 0 : before.hashCode()) * 31;
        String after = this.after;
        int afterHash = (beforeHash + (after == null ? 0 : after.hashCode())) * 31;
        String nextCursor = this.nextCursor;
        int nextCursorHash = 0;
        if (nextCursor != null) {
            nextCursorHash = nextCursor.hashCode();
        }
        return ((((((((afterHash + nextCursorHash) * 31) + this.limit) * 31) + this.links.hashCode()) * 31) + this.totalCount) * 31) + this.translatedRecipes.hashCode();
    }

    public String toString() {
        // Casting to Object makes a null string print as "null" instead of failing.
        return "MeBookmarksExtraDTO(before=" + ((Object) this.before) + ", after=" + ((Object) this.after) + ", nextCursor=" + ((Object) this.nextCursor) + ", limit=" + this.limit + ", links=" + this.links + ", totalCount=" + this.totalCount + ", translatedRecipes=" + this.translatedRecipes + ')';
    }
}
