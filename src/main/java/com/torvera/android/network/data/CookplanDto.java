/*
 * Holds one cookplan entry as parsed from JSON: a type, an id, an optional cooked-at string, a
 * cook count and a recipe. Wire names are set by the @Json annotations on the constructor.
 * Instances are immutable; changes go through copy or copyWithDefaults, which build a new object.
 * equals and hashCode cover all five fields, so two entries with the same values are
 * interchangeable as map keys.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookplanDto {
    /**
     * The only reference field the constructor does not check, so it may be null, as when
     * "cooked_at" is missing from the JSON.
     */
    private final String cookedAt;
    private final String id;
    private final RecipeDto recipe;
    /**
     * Read from and written to the JSON key "cooked_index".
     */
    private final int timesCooked;
    private final String type;

    public CookplanDto(@Json(name = "type") String type, @Json(name = "id") String id, @Json(name = "cooked_at") String cookedAt, @Json(name = "cooked_index") int timesCooked, @Json(name = "recipe") RecipeDto recipe) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        this.type = type;
        this.id = id;
        this.cookedAt = cookedAt;
        this.timesCooked = timesCooked;
        this.recipe = recipe;
    }

    public final String getCookedAt() {
        return this.cookedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final int getTimesCooked() {
        return this.timesCooked;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Default-argument constructor: bit 8 of mask replaces timesCooked with 0, and the other
     * arguments pass through. For example, mask 8 with timesCooked 5 yields 0.
     */
    public CookplanDto(String type, String id, String cookedAt, int timesCooked, RecipeDto recipe, int mask, DefaultConstructorMarker marker) {
        this(type, id, cookedAt, (mask & 8) != 0 ? 0 : timesCooked, recipe);
    }

    /**
     * Each set bit takes that field from the existing object instead of the argument: 1 type, 2
     * id, 4 cookedAt, 8 timesCooked, 16 recipe. With mask 23 (1+2+4+16), only timesCooked comes
     * from the argument. The result is always a new object from copy, which runs the null checks
     * again.
     */
    public static CookplanDto copyWithDefaults(CookplanDto cookplanDto, String type, String id, String cookedAt, int timesCooked, RecipeDto recipe, int mask, Object obj) {
        if ((mask & 1) != 0) {
            type = cookplanDto.type;
        }
        if ((mask & 2) != 0) {
            id = cookplanDto.id;
        }
        String idValue = id;
        if ((mask & 4) != 0) {
            cookedAt = cookplanDto.cookedAt;
        }
        String cookedAtValue = cookedAt;
        if ((mask & 8) != 0) {
            timesCooked = cookplanDto.timesCooked;
        }
        int timesCookedValue = timesCooked;
        if ((mask & 16) != 0) {
            recipe = cookplanDto.recipe;
        }
        return cookplanDto.copy(type, idValue, cookedAtValue, timesCookedValue, recipe);
    }

    /**
     * Unlike copyWithDefaults, this takes every field explicitly and applies no defaults.
     */
    public final CookplanDto copy(@Json(name = "type") String type, @Json(name = "id") String id, @Json(name = "cooked_at") String cookedAt, @Json(name = "cooked_index") int timesCooked, @Json(name = "recipe") RecipeDto recipe) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        return new CookplanDto(type, id, cookedAt, timesCooked, recipe);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CookplanDto) {
                CookplanDto cookplanDto = (CookplanDto) obj;
                if (Intrinsics.areEqual(this.type, cookplanDto.type) && Intrinsics.areEqual(this.id, cookplanDto.id) && Intrinsics.areEqual(this.cookedAt, cookplanDto.cookedAt)) {
                    // Compares the int count with == and the recipe with areEqual; any mismatch in
                    // the five fields gives false.
                    if (!(this.timesCooked == cookplanDto.timesCooked) || !Intrinsics.areEqual(this.recipe, cookplanDto.recipe)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, counting null as 0. The
        // count is added as a raw int.
        String value = this.type;
        int i = 0;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.id;
        int partial = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.cookedAt;
        result = (((partial + (value != null ? value.hashCode() : 0)) * 31) + this.timesCooked) * 31;
        RecipeDto recipeDto = this.recipe;
        if (recipeDto != null) {
            i = recipeDto.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "CookplanDto(type=" + this.type + ", id=" + this.id + ", cookedAt=" + this.cookedAt + ", timesCooked=" + this.timesCooked + ", recipe=" + this.recipe + ")";
    }
}
