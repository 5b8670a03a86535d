/*
 * Immutable pair of an integer id and a list position that is attached to analytics events as a
 * Snowplow context under a fixed Iglu schema URI; Moshi maps the two fields to the JSON keys id
 * and position through the constructor annotations.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class RecipeListItemContext implements SnowplowContext {
    private final int id;
    private final int position;

    public RecipeListItemContext(@Json(name = "id") int id, @Json(name = "position") int position) {
        this.id = id;
        this.position = position;
    }

    @Override
    public String getSchema() {
        // Iglu URI giving vendor, schema name, format and SchemaVer 1-0-0 for this context's JSON.
        return "iglu:com.torvera.global/recipe_list_item_context/jsonschema/1-0-0";
    }

    public final int getId() {
        return this.id;
    }

    public final int getPosition() {
        return this.position;
    }

    public final RecipeListItemContext copy(@Json(name = "id") int id, @Json(name = "position") int position) {
        return new RecipeListItemContext(id, position);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeListItemContext)) {
            return false;
        }
        RecipeListItemContext recipeListItemContext = (RecipeListItemContext) obj;
        return this.id == recipeListItemContext.id && this.position == recipeListItemContext.position;
    }

    public int hashCode() {
        // Combines both fields, e.g. id 3 and position 2 give 3*31+2 = 95, so objects that are
        // equal by id and position always hash alike.
        return (this.id * 31) + this.position;
    }

    public String toString() {
        return "RecipeListItemContext(id=" + this.id + ", position=" + this.position + ")";
    }
}
