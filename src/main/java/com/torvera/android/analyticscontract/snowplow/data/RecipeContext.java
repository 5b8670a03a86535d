/*
 * Immutable value that holds one integer id and is sent as a Snowplow context under the "id" JSON
 * key; equality, hash code and string form use only that id.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class RecipeContext implements SnowplowContext {
  private final int id;

  public RecipeContext(@Json(name = "id") int id) {
    this.id = id;
  }

  @Override
  public String getSchema() {
    // Fixed Iglu schema identifier, SchemaVer 1-0-1, for this context's JSON shape.
    return "iglu:com.torvera.global/recipe_context/jsonschema/1-0-1";
  }

  public final int getId() {
    return this.id;
  }

  public final RecipeContext copy(@Json(name = "id") int id) {
    return new RecipeContext(id);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof RecipeContext))
      return false; 
    RecipeContext recipeContext = (RecipeContext)other;
    // Equal exactly when both ids match.
    return (this.id == recipeContext.id);
  }

  public int hashCode() {
    // The id doubles as the hash, so id 7 hashes to 7, which is consistent with equals.
    return this.id;
  }

  public String toString() {
    return "RecipeContext(id=" + this.id + ')';
  }
}
