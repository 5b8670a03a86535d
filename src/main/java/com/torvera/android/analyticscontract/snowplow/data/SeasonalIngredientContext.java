/*
 * Immutable Snowplow context that names an ingredient by integer id and string name and reports a
 * fixed Iglu schema URI at version 1-0-1. The field ingredientId maps to the JSON key id through
 * @Json. Equality, hashing and toString use both fields.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SeasonalIngredientContext implements SnowplowContext {
    private final int ingredientId;
    private final String name;

    public SeasonalIngredientContext(@Json(name = "id") int ingredientId, @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.ingredientId = ingredientId;
        this.name = name;
    }

    @Override
    public String getSchema() {
        // The version suffix 1-0-1 is fixed in the class and does not depend on the instance.
        return "iglu:com.torvera.global/seasonal_ingredient_context/jsonschema/1-0-1";
    }

    public final int getIngredientId() {
        return this.ingredientId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Both values must be given again, since neither falls back to the current one.
     */
    public final SeasonalIngredientContext copy(@Json(name = "id") int ingredientId, @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new SeasonalIngredientContext(ingredientId, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonalIngredientContext)) {
            return false;
        }
        SeasonalIngredientContext seasonalIngredientContext = (SeasonalIngredientContext) obj;
        // The id is compared by == and the name by value.
        return this.ingredientId == seasonalIngredientContext.ingredientId && Intrinsics.areEqual(this.name, seasonalIngredientContext.name);
    }

    @Override
    public int hashCode() {
        // For example, id 7 with name hash h gives 7*31 + h = 217 + h, and int overflow wraps.
        return (this.ingredientId * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        // Prints the label id=, matching the JSON key rather than the field name ingredientId.
        return "SeasonalIngredientContext(id=" + this.ingredientId + ", name=" + this.name + ')';
    }
}
