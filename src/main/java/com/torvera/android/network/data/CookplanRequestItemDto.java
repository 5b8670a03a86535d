/*
 * Holds the fields of one cookplan request item: an origin, a recipe id and a cooked-at string,
 * under the wire names set by @Json. All three are checked non-null on construction and on copy.
 * copyWithDefaults keeps chosen fields from an existing item, selected by mask bits. The object is
 * immutable, and its equality covers all three fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookplanRequestItemDto {
    private final String cookedAt;
    private final String origin;
    private final String recipeId;

    public CookplanRequestItemDto(@Json(name = "origin") String origin, @Json(name = "recipe_id") String recipeId, @Json(name = "cooked_at") String cookedAt) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Intrinsics.checkParameterIsNotNull(recipeId, "recipe_id");
        // The null-check labels are "origin", "recipe_id" and "cookedAt", and that label is the
        // parameter name an error reports.
        Intrinsics.checkParameterIsNotNull(cookedAt, "cookedAt");
        this.origin = origin;
        this.recipeId = recipeId;
        this.cookedAt = cookedAt;
    }

    public final String getCookedAt() {
        return this.cookedAt;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getRecipeId() {
        return this.recipeId;
    }

    /**
     * Default-argument constructor: bit 4 of mask replaces cookedAt with an empty string, and
     * origin and recipeId always pass through. Bits 1 and 2 have no effect here.
     */
    public CookplanRequestItemDto(String origin, String recipeId, String cookedAt, int mask, DefaultConstructorMarker marker) {
        this(origin, recipeId, (mask & 4) != 0 ? "" : cookedAt);
    }

    /**
     * Bit 1 keeps origin, 2 keeps recipeId and 4 keeps cookedAt from the existing item. For
     * example, mask 3 changes only cookedAt.
     */
    public static CookplanRequestItemDto copyWithDefaults(CookplanRequestItemDto cookplanRequestItemDto, String origin, String recipeId, String cookedAt, int mask, Object obj) {
        if ((mask & 1) != 0) {
            origin = cookplanRequestItemDto.origin;
        }
        if ((mask & 2) != 0) {
            recipeId = cookplanRequestItemDto.recipeId;
        }
        if ((mask & 4) != 0) {
            cookedAt = cookplanRequestItemDto.cookedAt;
        }
        return cookplanRequestItemDto.copy(origin, recipeId, cookedAt);
    }

    public final CookplanRequestItemDto copy(@Json(name = "origin") String origin, @Json(name = "recipe_id") String recipeId, @Json(name = "cooked_at") String cookedAt) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Intrinsics.checkParameterIsNotNull(recipeId, "recipe_id");
        Intrinsics.checkParameterIsNotNull(cookedAt, "cookedAt");
        return new CookplanRequestItemDto(origin, recipeId, cookedAt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CookplanRequestItemDto) {
                CookplanRequestItemDto cookplanRequestItemDto = (CookplanRequestItemDto) obj;
                if (Intrinsics.areEqual(this.origin, cookplanRequestItemDto.origin) && Intrinsics.areEqual(this.recipeId, cookplanRequestItemDto.recipeId) && Intrinsics.areEqual(this.cookedAt, cookplanRequestItemDto.cookedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines origin, recipeId and cookedAt in that order with multiplier 31, treating null
        // as 0, which matches the fields compared in equals.
        String value = this.origin;
        int i = 0;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.recipeId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.cookedAt;
        if (value != null) {
            i = value.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The recipe id is labelled "recipe_id" here, its wire name, while the other fields use
        // their field names.
        return "CookplanRequestItemDto(origin=" + this.origin + ", recipe_id=" + this.recipeId + ", cookedAt=" + this.cookedAt + ")";
    }
}
